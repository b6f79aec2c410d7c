/*
 * On an action, sets the statement view's roll-up from the panel's all-accounts selection, then
 * refreshes the header and after that the sort order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyActionListener implements ActionListener {
	private YearlyTotalsPanel panel;

	ApplyActionListener(final YearlyTotalsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		panel.statementView.setRollUp(panel.isAllAccountsSelected());
		panel.refreshHeader();
		panel.refreshSortOrder();
	}
}
