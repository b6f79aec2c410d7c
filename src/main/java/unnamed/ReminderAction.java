/*
 * Shows the ReminderDialog stored in the context, first asking the application frame to show it if
 * it is absent. Before showing the dialog, it passes the triggering action command to it; if the
 * dialog is still absent, nothing happens.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ReminderAction extends ApplicationAction {
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(final ActionEvent arg0) {
		ReminderDialog dialog;
		dialog = (ReminderDialog)context.get("PROP_CHKFRNWRLSDLG");
		if (dialog == null) {
			((AppFrame)context.get("PROP_FRM_AF")).showDialog(
					"PROP_CHKFRNWRLSDLG");
			dialog = (ReminderDialog)context.get("PROP_CHKFRNWRLSDLG");
		}
		if (dialog != null) {
			dialog.setCommand(arg0.getActionCommand());
			dialog.show();
		}
	}
}
