/*
 * Shows the transactions of one statement of the selected account beside that statement's category
 * totals, and edits them through dialogs and confirmations. An AccountHolder reports the selected
 * account through the AccountListener methods, which refresh the title, the amount headers and the
 * statement selector; a StatementHolder reports the chosen statement through onStatementChanged,
 * which points both tables at it. Edits change the Statement or Transaction and then notify its
 * monitor's observers rather than the tables directly. The same panel also feeds the print preview
 * with its table, title and report header columns.
 */
package unnamed;

import bank.account.Account;
import bank.account.AccountBalanceUtil;
import bank.account.Statement;
import bank.account.Transaction;
import bank.category.CategoryDataManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Panel listing the transactions of a statement of the selected account,
 * beside the category totals of that statement.
 */
public final class TransactionPanel extends JPanel implements AccountListener, StatementListener, TableDataSource {

    AppSettings context;
    JComboBox statementSelector;
    StatementHolder statementHolder;
    UserOptionsObserver accountMonitor;
    private JLabel titleLabel;
    private TransactionTable transactionList;
    private CategoryTotalTablePanel categoryTotals;
    private AccountHolder accountHolder;
    private Observer periodObserver;
    private Observer balanceObserver;

    public TransactionPanel(AppSettings context) {
        this.context = context;
        this.transactionList = new TransactionTable(context, null, null);
        this.categoryTotals = new CategoryTotalTablePanel(context, null, null);
        // its rows are resorted on every category change, shown or not
        this.categoryTotals.model.load();
        this.titleLabel = new JLabel();

        Font bf = titleLabel.getFont();
        // The title font is the base size scaled by user.title.size, truncated: a 12-point font
        // and 1.5 give 18, and 1.1 gives 13.
        Font tf = new Font(bf.getName(), Font.BOLD, (int) (bf.getSize() *
                                                          context.getDoubleUserProperty("user.title.size")));
        titleLabel.setFont(tf);
        statementSelector = new JComboBox();
        statementSelector.setRenderer(new ComboDescRenderer());
        // Only the width comes from the user setting; the height stays the combo's own.
        statementSelector.setPreferredSize(new Dimension(context.getIntUserProperty("user.statement.width"),
                (int) statementSelector.getPreferredSize().getHeight()));
        statementSelector.addItemListener(new CategoryComboListener(this));

        BankMainPanel bankPanel = (BankMainPanel) context.get("PROP_MSCA_AMS");
        CategoryMaintenanceToolBars categoryBars = (CategoryMaintenanceToolBars) context.get("PROP_MSCA_CMS");
        ContextPopupMenu transactionMenu = bankPanel.getTransactionToolBarGroup();
        // The context menus listen on the scroll panes too, so clicks in the empty area below the
        // rows reach them.
        transactionList.getTable().addMouseListener(transactionMenu);
        transactionList.getScrollPane().addMouseListener(transactionMenu);
        categoryTotals.getTable().addMouseListener(categoryBars.getViewFilter());
        categoryTotals.getScrollPane().addMouseListener(categoryBars.getViewFilter());

        LabeledFieldPanel fringeBar = new LabeledFieldPanel(titleLabel, bankPanel.getTransactionToolBar(),
                (int) statementSelector.getPreferredSize().getHeight(),
                new JLabel(AppSettings.getMessageById("bank.16", "statement.txt")), statementSelector);
        JPanel totalsPanel = new JPanel(new BorderLayout());
        totalsPanel.add(categoryBars.getFileToolBar(), BorderLayout.NORTH);
        totalsPanel.add(categoryTotals, BorderLayout.CENTER);
        setLayout(new BorderLayout());
        add(fringeBar, BorderLayout.NORTH);
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, transactionList, totalsPanel), BorderLayout.CENTER);

        accountMonitor = UserOptionsObserver.getInstance(context);
        accountMonitor.addObserver(new StatementSortObserver3(this));

        // Both holders come last, the statement holder loaded before the account holder starts,
        // once every component the callbacks touch exists.
        statementHolder = new StatementHolder(context, this);
        statementHolder.load();
        accountHolder = new AccountHolder(context, this);
        accountHolder.init();
    }

    private Statement getStatement() {
        // Null while the constructor has not yet set the holder.
        return statementHolder == null ? null : statementHolder.getStatement();
    }

    private List getCategories() {
        // The category list is fetched from the shared data manager for each dialog.
        return ((CategoryDataManager) context.get("PROP_21_CTGL_DMC_NM")).getCategoryList();
    }

    public final void addTransaction() {
        Statement statement = getStatement();
        if (statement == null) {
            return;
        }
        TransactionEditDialog dialog;
        boolean added = false;
        // Repeats the add dialog as long as buildLayout reports true after an accepted entry; each
        // accepted entry is added, announced through the statement's monitor and selected.
        do {
            dialog = new TransactionEditDialog(context, (AppFrame) context.get("PROP_FRM_AF"),
                    AppSettings.getMessage("entry.dlg.add.mode"), getCategories(),
                    accountHolder.getAccount(), false, statement, null);
            dialog.show();
            // A first cancel leaves without checking the statement; a cancel after at least one
            // addition ends the loop so the new entries are still checked for auto-matching.
            if (dialog.isCancelled()) {
                if (added) {
                    break;
                }
                return;
            }
            added = true;
            Transaction transaction = new Transaction();
            dialog.fillTransaction(transaction);
            statement.addTransaction(transaction);
            statement.getMonitor().notifyAllObservers();
            transactionList.selectObject(transaction);
        } while (dialog.buildLayout());
        verifyStatement();
    }

    public final void editTransaction() {
        Transaction transaction = (Transaction) transactionList.getSelectedObject();
        if (transaction == null) {
            return;
        }
        TransactionEditDialog dialog = new TransactionEditDialog(context, (AppFrame) context.get("PROP_FRM_AF"),
                AppSettings.getMessage("entry.dlg.edit.mode"), getCategories(),
                accountHolder.getAccount(), true, getStatement(), transaction);
        dialog.show();
        if (!dialog.isCancelled()) {
            // The dialog writes into the existing transaction, so the change is announced through
            // the transaction's own monitor, not the statement's.
            dialog.fillTransaction(transaction);
            transaction.getMonitor().notifyAllObservers();
            transactionList.selectObject(transaction);
        }
    }

    public final void deleteTransactions() {
        Statement statement = getStatement();
        int[] rows = transactionList.getSelectedRows();
        if (statement == null || rows.length == 0) {
            return;
        }
        // The confirmation names how many rows will go, e.g. 3 for three selected rows.
        int status = JOptionPane.showConfirmDialog((AppFrame) context.get("PROP_FRM_AF"),
                context.formatIdMessage("bank.16", "dlg.confirm.delete", new String[] { Integer.toString(rows.length) }),
                AppSettings.getMessageById("bank.16", "dlg.confirm.delete.title"),
                JOptionPane.YES_NO_OPTION);
        if (status != JOptionPane.YES_OPTION) {
            return;
        }
        // Resolves every selected row to its transaction before any is deleted, so the deletions
        // don't depend on row positions.
        ArrayList selected = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            selected.add(transactionList.getObjectAt(rows[i]));
        }
        for (int i = 0; i < selected.size(); i++) {
            statement.deleteTransaction((Transaction) selected.get(i));
        }
        // Observers are told once, after all deletions.
        statement.getMonitor().notifyAllObservers();
        // Reselects by the first selected index, not by object, since that transaction is gone.
        transactionList.selectRow(rows[0]);
    }

    public final void clearMatches() {
        Statement statement = getStatement();
        if (statement == null) {
            return;
        }
        int status = JOptionPane.showConfirmDialog((AppFrame) context.get("PROP_FRM_AF"),
                AppSettings.getMessageById("bank.16", "dlg.confirm.clear"),
                AppSettings.getMessageById("bank.16", "dlg.confirm.clear.title"),
                JOptionPane.YES_NO_OPTION);
        if (status == JOptionPane.YES_OPTION) {
            // No monitor is notified here, so the list is repainted to show the cleared
            // categories.
            statement.clearEventCategories(new ArrayList(statement.getTransactionList()));
            transactionList.repaint();
        }
    }

    /** Offers auto-matching when the statement has transactions that it would categorise. */
    final void verifyStatement() {
        Statement statement = getStatement();
        if (statement == null) {
            return;
        }
        // Counts the transactions the auto-categoriser would match; zero means no prompt.
        int count = ((AutoCategorizer) context.get("PROP_AM_AM")).countCategorizable(statement);
        if (count > 0) {
            // The prompt runs later on the event thread, after the current event, such as the
            // closing add dialog, has finished.
            SwingUtilities.invokeLater(new MatchPromptTask(this, count));
        }
    }

    /** Fills the statement selector with the statements of the account, in the user's sort order. */
    final void refreshPeriods() {
        Account account = accountHolder == null ? null : accountHolder.getAccount();
        // Sorts a copy, leaving the account's own list in its order; with no account the selector
        // becomes empty.
        List periods = account == null ? new ArrayList() : new ArrayList(account.getPeriodList());
        Collections.sort(periods, new ReversibleComparator(context.getIntUserProperty("user.statement.sort.order")));
        statementSelector.setModel(new DefaultComboBoxModel(periods.toArray()));
        // The new model selects its first item, so the current statement is selected again.
        statementSelector.setSelectedItem(getStatement());
    }

    /** Names the amount columns after the account type's outflows and inflows. */
    final void updateHeaders() {
        Account account = accountHolder == null ? null : accountHolder.getAccount();
        AccountType type = account == null ? null : AccountBalanceUtil.getAccountType(context, account);
        TableColumnModel columns = transactionList.getTable().getColumnModel();
        // Columns 2 and 3 hold outflows and inflows; without an account or type the bundle's
        // generic labels are used.
        columns.getColumn(2).setHeaderValue(type == null ? AppSettings.getMessageById("bank.16", "col.amount.neg")
                : type.getChargeLabel());
        columns.getColumn(3).setHeaderValue(type == null ? AppSettings.getMessageById("bank.16", "col.amount.pos")
                : type.getRefundLabel());
        transactionList.getTable().getTableHeader().repaint();
    }

    /** Shows the category totals by parent category (0) or by category (1). */
    public final void setTableRow(int mode) {
        categoryTotals.setMode(mode);
    }

    private void updateTitle() {
        Account account = accountHolder == null ? null : accountHolder.getAccount();
        // With no account the title is only the header text.
        titleLabel.setText(AppSettings.getMessageById("bank.16", "header") + (account == null ? "" : account.getName()));
    }

    @Override
    public final String toString() {
        return "TransactionPanel";
    }

    @Override
    public final void beforeAccountLoad() {
        // New observer instances for each load; onAccountRemoved can detach only the instances
        // that were attached, so this must not run between adding and removing an account's
        // observers.
        periodObserver = new RefreshObserver10(this);
        balanceObserver = new ReloadObserver(this);
    }

    @Override
    public final void onAccountAdded(Account ac) {
        // The account's period list and its type or balance each get their own observer.
        ac.getMonitor().addNamedObserver("PERIOD_LIST", periodObserver);
        ac.getMonitor().addNamedObserver("ACCOUNT_TYPE_OR_BALANCE", balanceObserver);
    }

    @Override
    public final void onAccountRemoved(Account ac) {
        ac.getMonitor().removeNamedObserver("PERIOD_LIST", periodObserver);
        ac.getMonitor().removeNamedObserver("ACCOUNT_TYPE_OR_BALANCE", balanceObserver);
    }

    @Override
    public final void onAccountChanged(Account ac) {
        updateTitle();
        updateHeaders();
        refreshPeriods();
    }

    /**
     * Only the change of statement matters here; the other statement events are ignored.
     */
    @Override
    public final void beforeLoad() {
    }

    @Override
    public final void onStatementAdded(Statement statement) {
    }

    @Override
    public final void onStatementRemoved(Statement statement) {
    }

    @Override
    public final void onStatementChanged(Statement statement) {
        // The selector, the transaction list and the totals all follow the chosen statement.
        statementSelector.setSelectedItem(statement);
        transactionList.setDataSource(statement);
        categoryTotals.setDataSource(statement);
    }

    public final Object getValue() {
        return new ReportLayoutBuilder();
    }

    public final Object getDefaultValue() {
        // The main frame, where the yearly totals dialog answers with itself.
        return context.get("PROP_FRM_AF");
    }

    /**
     * Report header: the statement label right-aligned in the first 80 units, then the statement's
     * description from 90 across 300, blank without a statement.
     */
    public final ReportColumn[] getColumns() {
        String label = AppSettings.getMessageById("bank.16", "statement.txt");
        Statement statement = getStatement();
        return new ReportColumn[] {
            new ReportColumn(label, true, 0, 0, 80, 12, SwingConstants.RIGHT),
            new ReportColumn(statement == null ? "" : statement.getComboDesc(), false, 90, 0, 300, 12, SwingConstants.LEFT) };
    }

    public final TableModel getTableModel() {
        return transactionList.getTable().getModel();
    }

    public final String getTitle3() {
        return titleLabel.getText();
    }

    public final String getDescription() {
        return titleLabel.getText();
    }
}
