/*
 * Relays events from whatever it observes into the owning account's out-of-synch monitor, first
 * marking the STATEMENT_CATEGORY_TOTAL entry changed and then notifying that entry's named
 * observers; the event source and argument are ignored.
 */
package bank.account;

import java.util.Observable;
import java.util.Observer;

// ************* Observer to forward statement category total change events *******************************************************
final class AccountStatementCategoryTotalObserver implements Observer
{
	private Account account;
	
	AccountStatementCategoryTotalObserver(Account account)
	{
		this.account = account;
	}

	@Override
	public final void update(Observable o, Object arg)
	{
		account.outOfSynchMonitor.markChanged("STATEMENT_CATEGORY_TOTAL");
		account.outOfSynchMonitor.notifyNamedObservers("STATEMENT_CATEGORY_TOTAL");
	}
}
