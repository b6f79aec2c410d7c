/*
 * Turns every observed event into a YEARLY_CATEGORY_TOTAL change on the owning account's
 * out-of-synch monitor: the entry is marked changed first, then its named observers are notified,
 * and the source and argument go unused.
 */
package bank.account;

import java.util.Observable;
import java.util.Observer;

// ************* Observer to forward yearly category total change events *******************************************************
final class AccountYearlyCategoryTotalObserver implements Observer
{
	private Account account;
	
	AccountYearlyCategoryTotalObserver(Account account)
	{
		this.account = account;
	}

	@Override
	public final void update(Observable o, Object arg)
	{
		account.outOfSynchMonitor.markChanged("YEARLY_CATEGORY_TOTAL");
		account.outOfSynchMonitor.notifyNamedObservers("YEARLY_CATEGORY_TOTAL");
	}
}
