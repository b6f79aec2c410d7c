/*
 * Passes each notification's argument to the panel's selectStatement, but only while the panel is
 * showing; notifications that arrive while it is hidden are dropped.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class ShowingRefreshObserver implements Observer {
	private TransactionLoanPanel panel;
	
	ShowingRefreshObserver(final TransactionLoanPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void update(final Observable arg0, final Object arg1) {
		if (panel.isShowing()) {
			panel.selectStatement(arg1);
		}
	}
}
