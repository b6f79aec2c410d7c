/*
 * Shows the StatementsDialog stored in the context under its key. If none is stored, it first asks
 * the application frame to show that dialog and then reads the key again; if the dialog is still
 * absent, nothing more happens.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class PeriodComparisonAction extends ApplicationAction {
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(final ActionEvent arg0) {
		StatementsDialog dialog;
		dialog = (StatementsDialog)context.get("PROP_CTCD_PERDCMD");
		if (dialog == null) {
			((AppFrame)context.get("PROP_FRM_AF")).showDialog(
					"PROP_CTCD_PERDCMD");
			dialog = (StatementsDialog)context.get("PROP_CTCD_PERDCMD");
		}
		if (dialog != null) {
			dialog.show();
		}
	}
}
