/*
 * Plain text document that refuses any insertion which would push its length past an optional
 * maximum; null strings are ignored.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class LimitedDocument extends PlainDocument {
	/**
	 * A negative value means there is no limit; the no-argument constructor keeps it that way.
	 */
	private int maxLength = -1;
	
	public LimitedDocument() {
	}
	
	public LimitedDocument(final int maxLength) {
		this.maxLength = maxLength;
	}
	
	public final void insertString(final int offs, 
			final String str, final AttributeSet attr) 
			throws BadLocationException {
		if (str == null) {
			return;
		}
		if (maxLength < 0) {
			super.insertString(offs, str, attr);
			return;
		}
		// An insertion that is too long is dropped whole, not cut: with a limit of 5 and a length
		// of 3, inserting "abc" adds nothing.
		if ((getLength() + str.length()) <= maxLength) {
			super.insertString(offs, str, attr);
		}

		return;
	}
}
