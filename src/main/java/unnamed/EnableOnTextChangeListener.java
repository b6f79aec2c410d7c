package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class EnableOnTextChangeListener implements DocumentListener
{
	private PasswordDialog owner;

	EnableOnTextChangeListener(PasswordDialog owner)
	{
		this.owner = owner;
	}

	public final void insertUpdate(DocumentEvent de)
	{
		updateEnabled(de);
	}

	public final void removeUpdate(DocumentEvent de)
	{
		updateEnabled(de);
	}

	public final void changedUpdate(DocumentEvent ignore)
	{
		updateEnabled(ignore);

	}

  /*
   * Enables the clear button while the document has text and
   * disables it when the document is empty.
   */
	private void updateEnabled(DocumentEvent de)
	{
		de.getDocument().getLength();
		if (de.getDocument().getLength() > 0)
			owner.clearButton.setEnabled(true);
		else
			owner.clearButton.setEnabled(false);
	}
}
