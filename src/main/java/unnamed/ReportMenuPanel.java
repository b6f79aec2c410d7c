/*
 * Adds three report actions as plain menu items, with no toolbar. It enables all three only while
 * the account selected in its AccountHolder has at least one statement. Each account load creates
 * one observer, which is attached to every added account's period list and detached from every
 * removed one. The account change callback re-evaluates enablement.
 */
package unnamed;

import bank.account.Account;

import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

public final class ReportMenuPanel extends ModuleBase implements AccountListener {

    private ClassLoader classLoader = getClass().getClassLoader();
    private EmptyHolder reportFactory = null;
    private AccountHolder accountSelector = null;

    private Observer periodObserver = null;


    public ReportMenuPanel(AppSettings context_, MenuItemRegistry menus_, ActionManager actions_) {
        super(context_, menus_, actions_);
        // The report factory is cast from the context under this key without a null check.
        reportFactory = (EmptyHolder) context.get("PROP_RPTFCD");
    }

    @Override
    protected final void createActions() {
        // Report Actions
        resources.buildAction(new ActionDefinition(new ShowYearlyTotalsAction(),"APA_RYTDA","action.report.yearly.total",new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Report16.gif")),null,null,null,false,false));
        resources.buildAction(new ActionDefinition(new ShowReportAction(),"APA_RYCA","action.report.yearly.comparison",new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Report16.gif")),null,null,null,false,false));

        resources.buildAction(new ActionDefinition(new PeriodComparisonAction(),"APA_RPRDCA","action.report.period.comparison",new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Report16.gif")),null,null,null,false,false));
    }

    @Override
    protected final void createMenus() {
        menus.addItem("ReportYearlyTotals",
            new JMenuItem(resources.getAction("APA_RYTDA")));
        menus.addItem("ReportYearlyComparison",
            new JMenuItem(resources.getAction("APA_RYCA")));
        menus.addItem("ReportPeriodComparison",
            new JMenuItem(resources.getAction("APA_RPRDCA")));
    }

    @Override
    protected final void createToolBars() {
    }

    @Override
    protected final void createPanels() {
        accountSelector = new AccountHolder(context, this);
        accountSelector.init();
    }

    final void updateReportActions() {
        Account account = accountSelector == null ? null : accountSelector.getAccount();
        // The count used is the account's statement count. An account with 0 statements, or no
        // account at all, disables every report action.
        int numOfPeriods = account == null ? 0 : account.getNumOfStatements();
        if(numOfPeriods == 0) {
            setReportActionsEnabled(false);
        } else {
            boolean enabled = true;
            setReportActionsEnabled(enabled);
        }
    }

    /**
     * All three report actions always share one enabled state.
     */
    private void setReportActionsEnabled(boolean enable) {
        resources.setActionEnabled("APA_RYTDA", enable);
        resources.setActionEnabled("APA_RYCA", enable);
        resources.setActionEnabled("APA_RPRDCA", enable);
    }

    @Override
    public final void beforeAccountLoad() {
        // A new observer is created per load. Add and remove both use this instance, so each
        // removal detaches exactly the one that was attached.
        periodObserver = new ModelObserver(this);
    }

    @Override
    public final void onAccountAdded(Account account) {
        // The observer goes through the account's own period-list methods rather than a named
        // monitor entry.
        account.addPeriodListObserver(periodObserver);
    }

    @Override
    public final void onAccountRemoved(Account account) {
        account.deletePeriodListObserver(periodObserver);
    }

    @Override
    public final void onAccountChanged(Account account) {
        updateReportActions();
    }
}
