/*
 * When a text field loses focus, its number is reformatted; if the field is left non-empty, the
 * dialog's new-charge field is blanked.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

final class FieldFocusListener extends FocusAdapter
{
	private TransactionEditDialog owner;

	FieldFocusListener(TransactionEditDialog owner)
	{

		this.owner = owner;
	}

	public final void focusLost(FocusEvent fcsevent)
	{

		// Focus loss on any other kind of component is ignored.
		if (fcsevent.getComponent() instanceof JTextField)
		{
			BaseDialog2.formatNumberField(
				(JTextField)fcsevent.getComponent(),
				1, false);

			if (!"".equals(
				((JTextField)fcsevent.getComponent())
				.getText()))
			{
				owner.newChargeField.setText("");
			}
		}
	}

}
