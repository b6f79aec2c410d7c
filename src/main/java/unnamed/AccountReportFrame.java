/*
 * Shows a yearly comparison report for one account in a dialog keyed "app.17". The constructor
 * registers itself with an AccountHolder, and the account callbacks it receives do nothing.
 * buildReport reads the holder's selected account, refreshes the title, then replaces bean with a
 * new YearlyComparisonData. updateHeader appends either the all-accounts label or the account's
 * display name to the header text.
 */
package unnamed;

import bank.account.Account;

import java.awt.Frame;

public final class AccountReportFrame extends ComparisonDialog implements AccountListener {

    private AccountHolder accountSelector = null;

    @Override
    public final String getDialogName() {
        return "app.17";
    }

    public AccountReportFrame(AppSettings context, Frame owner) {
        super(context, owner, null, AppSettings.getMessageById("app.17", "title"), AppSettings.getMessageById("app.17", "header"));
        accountSelector = new AccountHolder(context, this);
        accountSelector.init();
    }

    @Override
    public final void buildReport() {
        Account account = getSelectedAccount();
        // updateHeader runs before bean is replaced, so the title's all-accounts choice reflects
        // the previous bean, or is false on the first build.
        updateHeader();
        bean = new YearlyComparisonData(settings, account);
    }

    @Override
    public final void updateHeader() {
        Account account = getSelectedAccount();
        // With no bean yet the header falls back to the single-account form. Otherwise the bean is
        // cast to AbstractCountedItem and its enabled flag picks the all-accounts label.
        boolean allAccounts = bean == null ? false : ((AbstractCountedItem) bean).isEnabled();
        setReportTitle(AppSettings.getMessageById("app.17", "header") +
            (allAccounts ? AppSettings.getMessageById("app.17", "all.accounts.header")
                : (account == null ? "" : account.getDisplayName())));
    }

    private Account getSelectedAccount() {
        // accountSelector is still null while the superclass constructor runs, so callers get a
        // null account and the header shows no name.
        if (accountSelector == null) {
            return null;
        }
        return accountSelector.getAccount();
    }

    @Override
    public final void beforeAccountLoad() {
    }

    @Override
    public final void onAccountAdded(Account account) {
    }

    @Override
    public final void onAccountRemoved(Account account) {
    }

    @Override
    public final void onAccountChanged(Account account) {
    }
}
