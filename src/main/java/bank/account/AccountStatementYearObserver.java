/*
 * Passes each event it observes on to the owning account's out-of-synch monitor by marking the
 * STATEMENT_YEAR entry changed and then notifying the observers registered under that name,
 * regardless of source or argument.
 */
package bank.account;

import java.util.Observable;
import java.util.Observer;

// ************* Observer to forward statement year change events *******************************************************
final class AccountStatementYearObserver implements Observer
{
	private Account account;
	
	AccountStatementYearObserver(Account account)
	{
		this.account = account;
	}

	@Override
	public final void update(Observable o, Object arg)
	{
		account.outOfSynchMonitor.markChanged("STATEMENT_YEAR");
		account.outOfSynchMonitor.notifyNamedObservers("STATEMENT_YEAR");
	}
}
