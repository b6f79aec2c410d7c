/*
 * Reformats the content of any text field that loses focus through BaseDialog2.formatNumberField
 * with arguments 0 and false; other components are ignored.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

final class ClearFieldFocusListener2 extends FocusAdapter {
	ClearFieldFocusListener2() {
	}

	public final void focusLost(final FocusEvent e) {
		if (e.getComponent() instanceof JTextField) {
			final JTextField f = (JTextField)e.getComponent();
			BaseDialog2.formatNumberField(f, 0, false);
		}
	}

}
