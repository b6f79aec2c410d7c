/*
 * On every observable notification, refreshes the panel's periods; neither the source nor the
 * argument is read.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class RefreshObserver implements Observer {
	private TransactionLoanPanel panel;
	
	RefreshObserver(final TransactionLoanPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void update(final Observable arg0, final Object arg1) {
		panel.refreshPeriods();
	}
}
