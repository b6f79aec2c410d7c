package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyActionListener implements ActionListener {
	private YearlyTotalsPanel panel;

	ApplyActionListener(final YearlyTotalsPanel panel1) {
		panel = panel1;
		return;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		panel.statementView.setSeparateFlows(panel.isAllAccountsSelected());
		panel.refreshHeader();
		panel.refreshSortOrder();
		return;
	}
}
