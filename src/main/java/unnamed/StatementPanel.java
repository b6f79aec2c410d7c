/*
 * Lists the statements of the selected account in a table beneath a bold title and a toolbar, and
 * edits them through dialogs. An AccountHolder supplies the selected account and calls back into
 * this panel as an AccountListener, and a StatementHolder calls back as a StatementListener. Each
 * editing method reads the table selection and asks the user through a dialog. It then changes the
 * account's statements, calls notifyAllObservers on a monitor and reselects a row. The toolbar and
 * popup come from the BankMainPanel stored in context under "PROP_MSCA_AMS", so that object must
 * be registered before this panel is built.
 */
package unnamed;

import bank.account.Account;
import bank.account.Statement;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Panel listing the statements of the selected account.
 */


public final class StatementPanel extends JPanel implements AccountListener, StatementListener {

    AppSettings context;
    private JLabel titleLabel;
    StatementTablePanel statementList;
    private AccountHolder accountHolder;
    private Observer accountNameObserver;
    private Observer balanceObserver;
    /**
     * While true, onStatementChanged leaves the table selection alone.
     */
    boolean suppressUpdates = false;
    StatementHolder eventPanel;

    public StatementPanel(AppSettings context) {
        this.context = context;
        this.statementList = new StatementTablePanel(context,null,null);
        this.titleLabel = new JLabel();

        Font bf = titleLabel.getFont();
        // The title font is the label's default font in bold, scaled by the user.title.size
        // property and truncated: a 12-point base with factor 1.5 gives 18.
        Font tf = new Font(bf.getName(), Font.BOLD, (int) (bf.getSize() *
                                                          context.getDoubleUserProperty("user.title.size")));
        titleLabel.setFont(tf);
        // accountHolder is still null here, so getSelectedAccount returns null and the title shows
        // only the header text.
        updateTitle();
        JToolBar viewToolBar = ((BankMainPanel) this.context.get("PROP_MSCA_AMS")).getStatementToolBar();
        ContextPopupMenu viewMenu = ((BankMainPanel) context.get("PROP_MSCA_AMS")).getStatementToolBarGroup();

        // The popup listens on both the table and its scroll pane, so a click in the empty area
        // below the rows also reaches it.
        statementList.getTable().addMouseListener(viewMenu);
        statementList.getScrollPane().addMouseListener(viewMenu);

        LabeledFieldPanel fringeBar = new LabeledFieldPanel(titleLabel, viewToolBar);
        setLayout(new BorderLayout());
        add(fringeBar, BorderLayout.NORTH);
        add(statementList, BorderLayout.CENTER);

        // The holders are created last, after the table and title that the listener methods below
        // use.
        accountHolder = new AccountHolder(context, this);
        accountHolder.init();

        eventPanel = new StatementHolder(context,this);
        eventPanel.load();

    }

    public final void addStatement() {
        Statement newPeriod = null;
       final Account selectedAccount = getSelectedAccount();
        if(selectedAccount == null) {
            newPeriod = null;
        } else {
            // The account's last statement goes to the dialog as its reference. With no selected
            // account, the dialog receives null for both the statement and the account.
            newPeriod = selectedAccount.getLastStatement();
        }
        StatementRangeDialog dialog = new StatementRangeDialog(context, (AppFrame) context.get("PROP_FRM_AF"), AppSettings.getMessage("entry.dlg.add.mode"),
                                            newPeriod,
                                            selectedAccount);
        dialog.show();
        if(!dialog.isCancelled()) {
            Statement period = new Statement();
            dialog.applyTo(period);
            selectedAccount.addStatement(period);
            selectedAccount.getMonitor().notifyAllObservers();
             statementList.selectObject(period);
        // invokeLater queues NewStatementPromptTask to run after the current event is handled, so
        // it runs only after this method and the new selection have finished.
        SwingUtilities.invokeLater(new NewStatementPromptTask(this));
            }

    }

    public final void editStatement() {
        final Account selectedAccount = getSelectedAccount();
        // The dialog is built before the selection is checked. With no statement at the selected
        // row, the method returns without showing it.
        StatementRangeDialog dialog = new StatementRangeDialog(context, (AppFrame) context.get("PROP_FRM_AF"), AppSettings.getMessage("entry.dlg.edit.mode"),
                                            selectedAccount);
        int row = statementList.getSelectedRow();
        Statement period = (Statement) statementList.getObjectAt(row);
        if(period == null) {
            return;
        }
        // populate fills the dialog from the existing statement, and applyTo writes back into that
        // same object. That is why only the statement's own monitor is notified.
        dialog.populate(period);
        dialog.show();
        if(!dialog.isCancelled()) {
            dialog.applyTo(period);
            period.getMonitor().notifyAllObservers();
            statementList.selectObject(period);
        }

    }

    public final void splitStatement() {
        final Account selectedAccount = getSelectedAccount();
        int numSelected = statementList.getSelectedRowCount();
        // Splitting works on one statement, so a multi-row selection is refused with a warning.
        if(numSelected > 1) {
            JOptionPane.showMessageDialog((AppFrame) context.get("PROP_FRM_AF"),
                                          AppSettings.getMessageById("bank.14", "dlg.split.too.many"),
                                          AppSettings.getMessageById("bank.14", "dlg.split.too.many.title"),
                                          JOptionPane.WARNING_MESSAGE);
            return;
        }
        int row = statementList.getSelectedRow();
        Statement period = (Statement) statementList.getObjectAt(row);
        if(period == null) {
            return;
        }
        long statPeriodStart = period.getStartDateMs();
        long statPeriodEnd = period.getEndDateMs();
        long startMs = statPeriodStart;
        // Whole days between the GMT day starts of the two ends, divided by 86400000 ms per day. A
        // period ending two days after it starts gives 2 and can be split. One ending the same day
        // or the next day gives 0 or 1 and is refused.
        int days = Math.round((DateUtil.startOfDayGmt(statPeriodEnd) -
                                                      DateUtil.startOfDayGmt(statPeriodStart)) /
                              86400000L);
        if(days <= 1) {
            JOptionPane.showMessageDialog((AppFrame) context.get("PROP_FRM_AF"),
                                          AppSettings.getMessageById("bank.14", "dlg.split.one.day"),
                                          AppSettings.getMessageById("bank.14", "dlg.split.one.day.title"),
                                          JOptionPane.WARNING_MESSAGE);
            return;

        }
        NewPeriodDialog dialog = new NewPeriodDialog(context, (AppFrame) context.get("PROP_FRM_AF"), selectedAccount);
        dialog.setStatement(period);
        dialog.show();
        if(!dialog.isCancelled()) {
            Date splitDate = dialog.getStartDate();
            // A null date from the dialog is treated like a cancel.
            if(splitDate == null) {
                return;
            }
            Statement firstStatement = new Statement();
            Statement secondStatement = new Statement();
            long stime = splitDate.getTime();
            boolean doSplit = false;
            // The split time must fall in [start, end). Otherwise doSplit stays false and the
            // account is left untouched.
            if(stime >= period.getStartDateMs() &&
               stime < period.getEndDateMs()) {
                firstStatement.setStartDateMs(period.getStartDateMs());
                firstStatement.setEndDateMs(stime);
                firstStatement.setYear(period.getYear());
                firstStatement.setOpeningBalance(period.getOpeningBalance());
                // Events move into the first statement before the second statement's opening
                // balance is set, because that balance is read from the first statement's closing
                // balance.
                StatementUtil.moveEventsTo(period, firstStatement);
                // The second statement starts one day (86400000 ms) after the split time, and both
                // halves keep the original's year.
                secondStatement.setStartDateMs(stime + 86400000L);
                secondStatement.setEndDateMs(period.getEndDateMs());
                secondStatement.setYear(period.getYear());
                secondStatement.setOpeningBalance(firstStatement.getClosingBalance());
                StatementUtil.moveEventsTo(period, secondStatement);
                doSplit = true;
            }
            if(doSplit) {
                // The original is deleted before the two halves are added, and category totals are
                // reset on both halves. The same row index is reselected afterwards.
                selectedAccount.deleteStatement(period);
                firstStatement.resetCategoryTotals();
                secondStatement.resetCategoryTotals();
                selectedAccount.addStatement(firstStatement);
                selectedAccount.addStatement(secondStatement);
                selectedAccount.getMonitor().notifyAllObservers();
                 statementList.selectRow(row);
            }

         }
        }


    public final void mergeStatements() {


        final Account selectedAccount = getSelectedAccount();
        int origRow = statementList.getSelectedRow(); // row re-selected after the merge

        int numSelected= statementList.getSelectedRowCount();
        // A merge needs at least two selected rows, so zero or one row shows a warning.
        if (numSelected <= 1) {
                  JOptionPane.showMessageDialog ((AppFrame) context.get("PROP_FRM_AF"),
                                    AppSettings.getMessageById("bank.14", "dlg.merge.too.few"),
                                    AppSettings.getMessageById("bank.14", "dlg.merge.too.few.title"),
                                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        int[] originalRows = statementList.getSelectedRows();
        // Rows are turned into Statement objects up front. Deletion then works by object and does
        // not depend on row indices that shift as statements are removed.
        ArrayList selectedRows = new ArrayList();
        if (originalRows.length > 0){
        for(int i = 0;i<originalRows.length;i++) {
            selectedRows.add(statementList.getObjectAt(originalRows[i]));
           }
        }
                       // Only a selection that StatementUtil.isContiguous accepts for this account
                       // can be merged.
                       if(!StatementUtil.isContiguous(selectedRows, selectedAccount))
                       {
                        JOptionPane.showMessageDialog ((AppFrame) context.get("PROP_FRM_AF"),
                                    AppSettings.getMessageById("bank.14","dlg.merge.consecutive"),
                                    AppSettings.getMessageById("bank.14","dlg.merge.consecutive.title"),
                                    JOptionPane.WARNING_MESSAGE);
                                    return;

                       }


    // The confirmation text includes the number of selected statements.
    int doIt =  JOptionPane.showConfirmDialog(
                   (AppFrame) context.get("PROP_FRM_AF"),
                    context.formatIdMessage("bank.14",
                                                       "dlg.confirm.merge",new String[]{Integer.toString(numSelected)}),
                    AppSettings.getMessageById("bank.14","dlg.confirm.merge.title"),
                    JOptionPane.YES_NO_OPTION);
        if(doIt == JOptionPane.YES_OPTION){
              Statement compoundPeriod = new Statement();
            // mergeStatements fills compoundPeriod. Only a true result leads this method to delete
            // the originals and add the merged statement.
            if (StatementUtil.mergeStatements(selectedAccount, selectedRows, compoundPeriod)) {

              for (Iterator i = selectedRows.iterator(); i.hasNext(); ) {
                  selectedAccount.deleteStatement((Statement) i.next());
                }
                compoundPeriod.resetCategoryTotals();
                  selectedAccount.addStatement(compoundPeriod);
                  selectedAccount.getMonitor().notifyAllObservers();
                 statementList.selectRow(origRow);
                }


        }

    }


    public final void deleteStatements() {

       int numSelected = statementList.getSelectedRowCount();
       // With nothing selected, the method returns without asking.
       if(numSelected<=0){return;}
        int[] originalRows = statementList.getSelectedRows();
        int sz = originalRows.length;
        int delCount = 0;
        int eventCount = 0;
       int status;
        ArrayList selectedRows = new ArrayList();
        if (sz > 0){
            for(int i = 0;i<originalRows.length;i++) {
                selectedRows.add(statementList.getObjectAt(originalRows[i]));
                delCount++;
               // Sums getNumOfEventsForBulkDelete over the selection, counting null rows as 0.
               // Three statements with 2, 0 and 5 events give delCount 3 and eventCount 7.
               eventCount += ((statementList.getObjectAt(originalRows[i])) == null) ? 0:((Statement)statementList.getObjectAt(originalRows[i])).getNumOfEventsForBulkDelete();
            }
           }
    if(delCount >0) {
      int origRow = statementList.getSelectedRow();
     // The single-statement prompt names the statement through its toString. A single row whose
     // object is null falls through to the multiple-statement prompt.
     if(delCount == 1 && (statementList.getObjectAt(origRow)) != null){
         Statement  selStatement = (Statement) statementList.getObjectAt(origRow);
         status = JOptionPane.showConfirmDialog( (AppFrame) context.get("PROP_FRM_AF"),
                                             context.formatIdMessage("bank.14",
                                                                    "dlg.confirm.delete.one",new String[]{selStatement.toString()}),
                                                    AppSettings.getMessageById("bank.14", "dlg.confirm.delete.one.title"),
                                                     JOptionPane.YES_NO_OPTION);
      }else {
         String evDetail = "";
        // The transaction detail is built only when eventCount is above zero. Otherwise the
        // multiple prompt receives an empty string for it.
        if (eventCount > 0 ){
         evDetail = (context.formatIdMessage("bank.14",
                                              "dlg.confirm.delete.multiple.transactions", new String[] {Integer.toString(eventCount),
                             StringUtil.selectByFlag("transaction", "transactions", eventCount)}));
        }
     status = JOptionPane.showConfirmDialog((AppFrame) context.get("PROP_FRM_AF"),
                                                context.formatIdMessage("bank.14",
                                              "dlg.confirm.delete.multiple",new String[]{Integer.toString(delCount), evDetail}),
                                                    AppSettings.getMessageById("bank.14","dlg.confirm.delete.multiple.title"),
                                                      JOptionPane.YES_NO_OPTION);
    }

            if(status == JOptionPane.YES_OPTION){
             // Every collected statement is deleted first. A single notification then goes to the
             // account's monitor, and the row captured before the prompt is reselected.
             Account selectedAccount = getSelectedAccount();
              for (Iterator i = selectedRows.iterator(); i.hasNext(); ) {
                  selectedAccount.deleteStatement((Statement) i.next());
            }
                  selectedAccount.getMonitor().notifyAllObservers();
                 statementList.selectRow(origRow);
            }

    }

}








    final void updateTitle() {
        Account selectedAccount = getSelectedAccount();
        String name = null;
        if(selectedAccount == null) {
            name = "";
        } else {
            name = selectedAccount.getName();
        }
        // With no selected account, the title is the header text followed by an empty name.
        titleLabel.setText(AppSettings.getMessageById("bank.14","header") + name);
    }

    @Override
    public final String toString() {
        return "StatementPanel";
    }

    /**
     * Returns null until the constructor assigns accountHolder, which lets updateTitle run earlier
     * in the constructor.
     */
    private Account getSelectedAccount() {
        if (accountHolder == null) return null;
        return accountHolder.getAccount();
    }

    /**
     * Creates the two observers that onAccountAdded registers on each account. removeNamedObserver
     * needs these same instances, so they must not be replaced between an account being added and
     * being removed.
     */
    @Override
    public final void beforeAccountLoad() {
        accountNameObserver = new RefreshObserver7(this);
        balanceObserver = new RepaintObserver(this);
    }

    @Override
    public final void onAccountAdded(Account ac) {
        // Both observers are registered under the "ACCOUNT_NAME" and "ACCOUNT_TYPE_OR_BALANCE"
        // names, and onAccountRemoved removes them with the same names and instances.
        ac.getMonitor().addNamedObserver("ACCOUNT_NAME", accountNameObserver);
        ac.getMonitor().addNamedObserver("ACCOUNT_TYPE_OR_BALANCE", balanceObserver);
    }

    @Override
    public final void onAccountRemoved(Account ac) {
        ac.getMonitor().removeNamedObserver("ACCOUNT_NAME", accountNameObserver);
        ac.getMonitor().removeNamedObserver("ACCOUNT_TYPE_OR_BALANCE", balanceObserver);
    }

    @Override
    public final void onAccountChanged(Account ac) {
        // A newly selected account refreshes the title and becomes the table's data source.
        updateTitle();
        statementList.setDataSource(ac);
    }

    @Override
    public final void beforeLoad() {
        // Each call adds a new SelectionListener, built with this panel, to the table's selection
        // model.
        statementList.getTable().getSelectionModel().addListSelectionListener(new SelectionListener(this));
    }

    /**
     * Added and removed statements need no work in this panel.
     */
    @Override
    public final void onStatementAdded(Statement period) {
    }

    @Override
    public final void onStatementRemoved(Statement period) {
    }

    @Override
    public final void onStatementChanged(Statement pd) {
        // Reselects the changed statement only if it is still in the table, and not at all while
        // suppressUpdates is true.
        if(!suppressUpdates) {
            statementList.selectObjectIfPresent(pd);
        }
    }

}
