/*
 * When a text field loses focus, formats its number through BaseDialog2.formatNumberField and, if
 * the field is then non-empty, clears the dialog's payment-refund field.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

final class ClearFieldFocusListener extends FocusAdapter {
	private TransactionEditDialog dialog;
	
	ClearFieldFocusListener(final TransactionEditDialog dialog) {
		this.dialog = dialog;
	}

	public final void focusLost(final FocusEvent e) {
		if (e.getComponent() instanceof JTextField) {
			final JTextField f = (JTextField)e.getComponent();
			BaseDialog2.formatNumberField(f, -1, true);
			// This test runs after formatting, so it sees the text as reformatted.
			if (!"".equals(((JTextField)e.getComponent()).getText())) {
				dialog.paymentRefundField.setText("");
			}
		}
	}

}
