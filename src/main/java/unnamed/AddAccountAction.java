/*
 * Handles an action event by asking the account panel stored in the shared context to add an
 * account.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class AddAccountAction extends ApplicationAction {

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(final ActionEvent arg0) {
		AccountPanel2 accountPanel;
		accountPanel = (AccountPanel2)context.get("PROP_AP_AP");
		// If no panel is stored, the event is ignored.
		if (accountPanel != null) {
			accountPanel.addAccount();
		}

	}

}
