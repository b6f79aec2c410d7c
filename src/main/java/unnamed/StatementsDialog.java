/*
 * Comparison dialog for one account's statements: an AccountHolder picks the account, and each
 * report build titles the report with the header message plus that account's name and creates a
 * StatementReport for it.
 */
package unnamed;

import bank.account.Account;

import java.awt.Frame;

public final class StatementsDialog extends ComparisonDialog implements AccountListener {

	private AccountHolder selector; 

    @Override
    public final String getDialogName() { return "app.18"; }

    public StatementsDialog(AppSettings context, Frame parent) {
		super(context, parent, null, AppSettings.getMessageById("app.18", "title"), AppSettings.getMessageById("app.18", "header"));
		selector = new AccountHolder(context, this);
		selector.init();
    }

    @Override
    public final void buildReport() {
	    // With no selector or no account, the title is just the header and the report is given a
	    // null account.
	    Account account = (selector == null ? null : selector.getAccount());
		setReportTitle(AppSettings.getMessageById("app.18", "header") + (account == null ? "" : account.getDisplayName()));
		bean = new StatementReport(settings, account);
    }

	/**
	 * All four account listener callbacks are empty, so account events do not rebuild this dialog.
	 */
	@Override
	public final void beforeAccountLoad() {
	}

    @Override
    public final void onAccountAdded(Account account) { }

    @Override
    public final void onAccountRemoved(Account account) { }

    @Override
    public final void onAccountChanged(Account account) { }

}
