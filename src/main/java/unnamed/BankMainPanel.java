/*
 * Builds the bank module's actions, menu items, three toolbars with matching popup menus, and
 * enables actions according to data counts. createActions registers actions by key, createMenus
 * wraps some of them as registry items, createToolBars fetches those items and groups them, and
 * createPanels wires listeners and holders. Each step reads fields or items set by the step before
 * it, so they must run in that order. Account and statement callbacks attach one shared observer
 * per account and per statement, and change callbacks re-evaluate enablement in a cascade: account
 * count, then statement count, then transaction count.
 */
package unnamed;

import bank.account.Account;
import bank.account.AccountList;
import bank.account.AccountListDataProvider;
import bank.account.Statement;

import java.awt.event.KeyEvent;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

public final class BankMainPanel extends ModuleBase implements AccountListener, StatementListener {

    /**
     * Resolves the toolbar icon resources, whose paths are built from ActionManager prefixes plus
     * a file name.
     */
    private ClassLoader classLoader = getClass().getClassLoader();
    private PreviewButtonFactory printPreviewFactory = null;

    private JToolBar accountToolBar = null;
    private ContextPopupMenu accountToolBarGroup = null;
    private JToolBar statementToolBar = null;
    private ContextPopupMenu statementToolBarGroup = null;
    private JToolBar transactionToolBar = null;
    private ContextPopupMenu transactionToolBarGroup = null;
    private ButtonGroup toolBarViewGroup = null;

    private JToggleButton viewStatementsToolButton = null;
    private JToggleButton viewTransactionsToolButton = null;

    private ButtonGroup menuViewGroup = null;
    private JRadioButtonMenuItem viewStatementsMenuItem = null;
    private JRadioButtonMenuItem viewTransactionsMenuItem = null;

    AccountListDataProvider accountListSource = null;
    
    private AccountHolder accountSelector = null;

    private Observer periodObserver = null;

    private StatementHolder statementSelector = null;

    private Observer transactionObserver = null;


    public BankMainPanel(AppSettings context_, MenuItemRegistry menus_, ActionManager actions_) {
        super(context_, menus_, actions_);
        // The factory must already be stored in the context under this key. If it is absent the
        // module refuses to construct, with a RuntimeException.
        printPreviewFactory = (PreviewButtonFactory)context.get("PROP_PRNTPRVFCD");
        if(printPreviewFactory == null) {
            throw new RuntimeException("LAMS.cnstr pPF null");
        }
    }

    public final JToolBar getAccountToolBar() {
        return this.accountToolBar;
    }

    public final ContextPopupMenu getAccountToolBarGroup() {
        return this.accountToolBarGroup;
    }

    public final JToolBar getStatementToolBar() {
        return this.statementToolBar;
    }

    public final ContextPopupMenu getStatementToolBarGroup() {
        return this.statementToolBarGroup;
    }

    public final JToolBar getTransactionToolBar() {
        return this.transactionToolBar;
    }

    public final ContextPopupMenu getTransactionToolBarGroup() {
        return this.transactionToolBarGroup;
    }

    @Override
    protected final void createActions() {
        // Only the three view actions get keyboard shortcuts: T, S and A, combined with the
        // modifier mask from AppSettings.
        resources.buildAction(new ActionDefinition(new ShowTransactionAction(),"APA_VTA","action.view.transaction",new ImageIcon(classLoader.getResource(ActionManager.titleTwo + "ViewT16.gif")),null,null,KeyStroke.getKeyStroke(KeyEvent.VK_T, AppSettings.getMenuShortcutMaskPlusOne(), false),false,true));
        resources.buildAction(new ActionDefinition(new ShowStatementPanelAction(),"APA_VSA","action.view.statement",new ImageIcon(classLoader.getResource(ActionManager.titleTwo + "ViewS16.gif")),null,null,KeyStroke.getKeyStroke(KeyEvent.VK_S, AppSettings.getMenuShortcutMaskPlusOne(), false),false,true));
        resources.buildAction(new ActionDefinition(new RefreshAppPanelAction(),"APA_VAA","action.view.account",null,null,null,KeyStroke.getKeyStroke(KeyEvent.VK_A, AppSettings.getMenuShortcutMaskPlusOne(), false),false,true));
        // Transaction Actions
        resources.buildAction(new ActionDefinition(new DelegatingAction3("PROP_TP_TP"),"APA_LTrCtPrA","action.transaction.print",new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Print16.gif")),null,null,null,false,false));

        resources.buildAction(new ActionDefinition(new TipsAction(),"APA_TEA","action.transaction.edit",new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Edit16.gif")),null,null,null,false,false));
        resources.buildAction(new ActionDefinition(new ToolPanelRefreshAction(),"APA_TDA","action.transaction.delete",new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Delete16.gif")),null,null,null,false,false));
        resources.buildAction(new ActionDefinition(new ReloadTransactionsAction(),"APA_TCCA","action.transaction.clear.category",new ImageIcon(classLoader.getResource(ActionManager.titleOne + "ClearCategory16.gif")),null,null,null,false,false));

        resources.buildAction(new ActionDefinition(new PropertyAction(),"APA_TNA",
                "action.transaction.add",new ImageIcon(
                classLoader.getResource(ActionManager.titleOne + "Add16.gif")),
                null,null,null,false,false));

        // Account Actions
        resources.buildAction(new ActionDefinition(new ApplyAction2(),"APA_ADA","action.account.delete",new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Delete16.gif")),null,null,null,false,true));
        resources.buildAction(new ActionDefinition(new ApplyPropertyAction(),"APA_AEA","action.account.edit",new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Edit16.gif")),null,null,null,false,true));
        resources.buildAction(new ActionDefinition(new AddAccountAction(),"APA_ANA",
                "action.account.add",new ImageIcon(classLoader.getResource(
                ActionManager.titleOne + "Add16.gif")),null,null,null,false,true));

        // Statement Actions
        resources.buildAction(new ActionDefinition(new ShowSpAction(),"APA_SEA","action.statement.edit",new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Edit16.gif")),null,null,null,false,false));
        resources.buildAction(new ActionDefinition(new SpecialPropertyAction(),"APA_SDA","action.statement.delete",new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Delete16.gif")),null,null,null,false,false));
        resources.buildAction(new ActionDefinition(new SpecialFirstAction(),"APA_SSPLTA","action.statement.split",new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Split16.gif")),null,null,null,false,false));
        resources.buildAction(new ActionDefinition(new SpecialSecondAction(),"APA_SMRGA","action.statement.merge",new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Merge16.gif")),null,null,null,false,false));
        resources.buildAction(new ActionDefinition(new ShowSplitsAction(),"APA_SNA","action.statement.add",new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Add16.gif")),null,null,null,false,true));
    }

    @Override
    protected final void createMenus() {
        // The same APA_VSA action backs both this toggle button and the ViewStatements radio item,
        // so they share one label and one enabled state. The same holds for APA_VTA.
        menus.addItem("ToolBarViewStatements",
            MenuItemRegistry.createToggleButton(resources.getAction("APA_VSA")));
        menus.addItem("ToolBarViewTransactions",
            MenuItemRegistry.createToggleButton(resources.getAction("APA_VTA")));
        menus.addItem("DisplayAccounts",
            MenuItemRegistry.createCheckBoxMenuItem(resources.getAction("APA_VAA"), true));
        menus.addItem("ViewStatements",
            MenuItemRegistry.createRadioMenuItem(resources.getAction("APA_VSA")));
        menus.addItem("ViewTransactions",
            MenuItemRegistry.createRadioMenuItem(resources.getAction("APA_VTA")));
    }

    @Override
    protected final void createToolBars() {
        // These casts rely on createMenus having registered these names with these exact component
        // types. An unknown name yields null here, which fails later in createPanels.
        viewStatementsMenuItem = (JRadioButtonMenuItem)menus.getItem("ViewStatements");
        viewTransactionsMenuItem = (JRadioButtonMenuItem)menus.getItem("ViewTransactions");
        // Menu items and toolbar buttons sit in two separate ButtonGroups, each holding one
        // statements control and one transactions control. Within a group, selecting one control
        // deselects the other, and selectView keeps the two groups in step.
        menuViewGroup = new ButtonGroup();
        menuViewGroup.add(viewStatementsMenuItem);
        menuViewGroup.add(viewTransactionsMenuItem);
        viewStatementsToolButton = (JToggleButton)menus.getItem("ToolBarViewStatements");
        viewTransactionsToolButton = (JToggleButton)menus.getItem("ToolBarViewTransactions");
        toolBarViewGroup = new ButtonGroup();
        toolBarViewGroup.add(viewStatementsToolButton);
        toolBarViewGroup.add(viewTransactionsToolButton);

        // Each toolbar is paired with a ContextPopupMenu holding the same Action objects. Enabling
        // or disabling an action therefore changes the toolbar button and the popup entry
        // together.
        accountToolBar = MenuBuilder.createToolBar();
        accountToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_ANA")));
        accountToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_AEA")));
        accountToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_ADA")));
        accountToolBarGroup = new ContextPopupMenu();
        accountToolBarGroup.add(resources.getAction("APA_ANA"));
        accountToolBarGroup.add(resources.getAction("APA_AEA"));
        accountToolBarGroup.add(resources.getAction("APA_ADA"));
        statementToolBar = MenuBuilder.createToolBar();
        statementToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_SNA")));
        statementToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_SEA")));
        statementToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_SDA")));
        statementToolBar.addSeparator();
        statementToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_SSPLTA")));
        statementToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_SMRGA")));
        statementToolBarGroup = new ContextPopupMenu();
        statementToolBarGroup.add(resources.getAction("APA_SNA"));
        statementToolBarGroup.add(resources.getAction("APA_SEA"));
        statementToolBarGroup.add(resources.getAction("APA_SDA"));
        statementToolBarGroup.addSeparator();
        statementToolBarGroup.add(resources.getAction("APA_SSPLTA"));
        statementToolBarGroup.add(resources.getAction("APA_SMRGA"));
        statementToolBarGroup.addSeparator();
        statementToolBarGroup.add(resources.getAction("APA_TIA"));
        statementToolBarGroup.addSeparator();
        statementToolBarGroup.add(resources.getAction("APA_CAMA"));
        statementToolBarGroup.addSeparator();
        statementToolBarGroup.add(resources.getAction("MA_POPTBLRSTCLWDTHS"));
        transactionToolBar = MenuBuilder.createToolBar();
        transactionToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_TNA")));
        transactionToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_TEA")));
        transactionToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_TDA")));
        transactionToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_TCCA")));
        transactionToolBar.addSeparator();
        // This button is built directly rather than through createButton, and its text is cleared,
        // so the print action shows only its icon.
        JButton button = new JButton(resources.getAction("APA_LTrCtPrA"));
        button.setText("");
        transactionToolBar.add(button);

        transactionToolBar.addSeparator();
        transactionToolBarGroup = new ContextPopupMenu();
        transactionToolBarGroup.add(resources.getAction("APA_TNA"));
        transactionToolBarGroup.add(resources.getAction("APA_TEA"));
        transactionToolBarGroup.add(resources.getAction("APA_TDA"));
        transactionToolBarGroup.add(resources.getAction("APA_TCCA"));
        transactionToolBarGroup.addSeparator();
        transactionToolBarGroup.add(resources.getAction("APA_CMA"));
        transactionToolBarGroup.addSeparator();
        transactionToolBarGroup.add(resources.getAction("APA_TIA"));
        transactionToolBarGroup.addSeparator();
        transactionToolBarGroup.add(resources.getAction("APA_CAMA"));
        transactionToolBarGroup.addSeparator();
        transactionToolBarGroup.add(resources.getAction("MA_POPTBLRSTCLWDTHS"));
    }

    /**
     * Index 0 selects the statements view and index 1 the transactions view; any other value
     * changes nothing. Both the menu item and the tool button are set because they belong to
     * different groups.
     */
    public final void selectView(int i) {
        switch(i) {
            case 0:
                viewStatementsMenuItem.setSelected(true);
                viewStatementsToolButton.setSelected(true);
                break;
            case 1:
                viewTransactionsMenuItem.setSelected(true);
                viewTransactionsToolButton.setSelected(true);
                break;
        }
    }

    @Override
    protected final void createPanels() {
        // The menu items and the tool buttons each get their own listener classes.
        // JToggleButton.setSelected fires no ActionEvent, so the selectView call below sets the
        // initial state without running these listeners.
        viewStatementsMenuItem.addActionListener(new ModeZeroAltActionListener(this));
        viewTransactionsMenuItem.addActionListener(new ModeOneAltActionListener(this));
        viewStatementsToolButton.addActionListener(new ModeZeroActionListener(this));
        viewTransactionsToolButton.addActionListener(new ModeOneActionListener(this));
        selectView(0);

        // The provider is cast straight from the context, and the next line dereferences it, so it
        // must be present under this key.
        accountListSource = (AccountListDataProvider) context.get("PROP_50_ACCL_DMC_NM");
        accountListSource.addObserver(new RefreshObserver8(this));

        // Holders are created only after the account-list observer is attached. The account holder
        // is initialised with init, while the statement holder uses load.
        accountSelector = new AccountHolder(context, this);
        accountSelector.init();
        statementSelector = new StatementHolder(context, this);
        statementSelector.load();
    }

    // Account actions are enabled only while the account list has entries
    final void updateAccountActions() {
        // A missing list counts as zero accounts, so every action tied to accounts is disabled.
        AccountList accountList = accountListSource.getAccountList();
        int numOfAccounts = accountList == null ? 0 : accountList.getNumOfAccounts();
        if(numOfAccounts == 0) {
            setAccountActionsEnabled(false);
            return;
        }
        setAccountActionsEnabled(true);
    }

    /**
     * The statement-add action follows the account count, not the statement count, and account-add
     * is never toggled here. With 0 accounts, APA_SNA, APA_AEA and APA_ADA are all disabled.
     */
    private void setAccountActionsEnabled(boolean enabled) {
        // Statement Actions
        resources.setActionEnabled("APA_SNA", enabled);
        // Account Actions
        resources.setActionEnabled("APA_AEA", enabled);
        resources.setActionEnabled("APA_ADA", enabled);
    }

    /**
     * With no holder or no selected account the statement count is 0, which disables
     * statement-level actions.
     */
    final void updateStatementActions() {
        Account account = accountSelector == null ? null : accountSelector.getAccount();
        int numOfStatements = account == null ? 0 : account.getNumOfStatements();
        if(numOfStatements == 0) {
            setStatementActionsEnabled(false);
            return;
        }
        setStatementActionsEnabled(true);
    }

    /**
     * Transaction-add follows the statement count, one level above the other transaction actions.
     */
    private void setStatementActionsEnabled(boolean enabled) {
        // Transaction Actions
        resources.setActionEnabled("APA_TNA", enabled);
        // Statement Actions
        resources.setActionEnabled("APA_SEA", enabled);
        resources.setActionEnabled("APA_SDA", enabled);
        resources.setActionEnabled("APA_SSPLTA", enabled);
        resources.setActionEnabled("APA_SMRGA", enabled);
    }

    /**
     * Same rule one level down: no holder, no statement, or 0 transactions disables the
     * transaction edit, delete, clear-category and print actions.
     */
    final void updateTransactionActions() {
        Statement statement = statementSelector == null ? null : statementSelector.getStatement();
        int numOfTransactions = statement == null ? 0 : statement.getNumOfTransactions();
        if(numOfTransactions == 0) {
            setTransactionActionsEnabled(false);
            return;
        }
        setTransactionActionsEnabled(true);
    }

    private void setTransactionActionsEnabled(boolean enabled) {
        // Transaction Actions
        resources.setActionEnabled("APA_TEA", enabled);
        resources.setActionEnabled("APA_TDA", enabled);
        resources.setActionEnabled("APA_TCCA", enabled);
        resources.setActionEnabled("APA_LTrCtPrA", enabled);
    }

    /**
     * A fresh observer is created before each account load. onAccountAdded and onAccountRemoved
     * both use this same instance, so a removal detaches exactly what was added during that load.
     */
    @Override
    public final void beforeAccountLoad() {
        // Statement observer
        periodObserver = new AccountPeriodObserver(this);
    }

    @Override
    public final void onAccountAdded(Account account) {
        // The observer is registered under the "PERIOD_LIST" name on the account's monitor.
        // Removal must use the same name.
        account.getMonitor().addNamedObserver("PERIOD_LIST", periodObserver);
    }

    @Override
    public final void onAccountRemoved(Account account) {
        account.getMonitor().removeNamedObserver("PERIOD_LIST", periodObserver);
    }

    @Override
    public final void onAccountChanged(Account account) {
        // A changed account can bring a different statement count, so statement-level enablement
        // is recomputed.
        updateStatementActions();
    }

    @Override
    public final void beforeLoad() {
        // Mirrors beforeAccountLoad: one observer instance shared by every statement added or
        // removed during this load.
        transactionObserver = new TransactionObserver(this);
    }

    @Override
    public final void onStatementAdded(Statement statement) {
        // The observer is attached under "TRANSACTION_LIST". onStatementRemoved detaches it under
        // the same name.
        statement.getMonitor().addNamedObserver("TRANSACTION_LIST", transactionObserver);
    }

    @Override
    public final void onStatementRemoved(Statement statement) {
        statement.getMonitor().removeNamedObserver("TRANSACTION_LIST", transactionObserver);
    }

    @Override
    public final void onStatementChanged(Statement statement) {
        // A changed statement can bring a different transaction count, so transaction-level
        // enablement is recomputed.
        updateTransactionActions();
    }
}
