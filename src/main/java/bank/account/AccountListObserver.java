/*
 * Relays every change notification it receives to the account list's out-of-synch observers,
 * ignoring the source and argument.
 */
package bank.account;

import java.util.Observable;
import java.util.Observer;

final class AccountListObserver implements Observer
{
	private AccountList accountList;
	
	AccountListObserver(AccountList outMonitor)
	{
		this.accountList = outMonitor;
	}

	@Override
	public final void update(Observable o, Object arg)
	{
		accountList.notifyOutOfSynchObservers();
	}
}
