package unnamed;

import bank.account.Account;

import java.awt.Frame;

public final class AccountReportFrame extends ComparisonDialog implements AccountListener {

    private AccountHolder accountSelector = null;

    @Override
    public final String getDialogName() {
        return "app.17";
    }

    public AccountReportFrame(AppContext2 context, Frame owner) {
        super(context, owner, null, AppContext2.getMessageById("app.17", "title"), AppContext2.getMessageById("app.17", "header"));
        accountSelector = new AccountHolder(context, this);
        accountSelector.init();
    }

    @Override
    public final void buildReport() {
        Account account = getSelectedAccount();
        updateHeader();
        comparisonData = new YearlyComparisonData(context, account);
    }

    @Override
    public final void updateHeader() {
        Account account = getSelectedAccount();
        boolean allAccounts = comparisonData == null ? false : ((AllAccountsOption) comparisonData).isEnabled();
        setHeaderText(AppContext2.getMessageById("app.17", "header") +
            (allAccounts ? AppContext2.getMessageById("app.17", "all.accounts.header")
                : (account == null ? "" : account.getDisplayName())));
    }

    private Account getSelectedAccount() {
        if (accountSelector == null) {
            return null;
        }
        return accountSelector.getAccount();
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onAccountAdded(Account account) {
    }

    @Override
    public final void onAccountChanged(Account account) {
    }

    @Override
    public final void onAccountRemoved(Account account) {
    }
}
