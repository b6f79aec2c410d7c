/*
 * Mirrors the account held by the shared AccountGuiObserver and reports each switch to an
 * AccountListener. init must run before setAccount, because setAccount writes through the
 * observer, not the local field.
 */
package unnamed;

import bank.account.Account;

public final class AccountHolder
{

	private AppSettings context;
	private AccountListener panel;
	private AccountGuiObserver accountManager;
	private Account account;

	public AccountHolder(
		AppSettings context,
		AccountListener panel)
	{
		this.context = context;
		this.panel = panel;
	}

	public final synchronized Account getAccount()
	{
		return account;
	}

	public final synchronized void setAccount(
		Object account)
	{
		accountManager.setValue(account);
	}

	public final void init()
	{
		accountManager = AccountGuiObserver
			.getInstance(context);

		accountManager.addObserver(
			new UpdateDelegateObserver(this));

		panel.beforeAccountLoad();

		changeAccount((Account)accountManager.getValue());
	}

	/**
	 * The check compares references, so reporting the same account again notifies nothing.
	 * Otherwise the old account is removed first, and onAccountChanged fires even when the new
	 * account is null.
	 */
	final synchronized void changeAccount(Object account)
	{
		if (this.account != account)
		{
			if (this.account != null)
			  panel.onAccountRemoved(this.account);

			this.account = (Account)account;

			if (this.account != null)
			  panel.onAccountAdded(this.account);

			panel.onAccountChanged(this.account);
		}
	}

}
