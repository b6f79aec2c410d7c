/*
 * Shows the account list in a table under a bold header and toolbar, and adds, edits or deletes
 * accounts through a dialog and the shared account list provider taken from the context. Edit and
 * delete act on the account held by the selection holder rather than reading the table row. After
 * a change, the table selects the affected account or row again. Account changes reported through
 * the listener reselect that account if the table still shows it.
 */
package unnamed;

import bank.account.Account;
import bank.account.AccountListDataProvider;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.Border;

public final class AccountPanel2 extends JPanel implements AccountListener {

    private AppSettings context;
    private AccountListDataProvider accountModel;
    ComparisonPanel2 table; 
    AccountHolder selectionHolder;

    public AccountPanel2(AppSettings ct) {
        context = ct;
        // Add and delete change this provider's account list, and the table was built on the same
        // provider.
        accountModel = (AccountListDataProvider)context.get("PROP_50_ACCL_DMC_NM");

        table = new ComparisonPanel2(context, accountModel, null);

        // Now, the label
        JLabel headerLabel = new JLabel(AppSettings.getMessageById("bank.12", "header"));
        Font base = headerLabel.getFont();
        // The header size is the base font size times the user.title.size property, truncated to
        // an int; for example, 12 * 1.5 gives 18.
        headerLabel.setFont(new Font(base.getName(), Font.BOLD, (int)((double)base.getSize() * this.context.getDoubleUserProperty("user.title.size"))));

        // Get the toolbar
        JToolBar tb = ((BankMainPanel)context.get("PROP_MSCA_AMS")).getAccountToolBar();
        
        // Attach the right click popup menu to the comparison panel
        ContextPopupMenu cp = ((BankMainPanel)context.get("PROP_MSCA_AMS")).getAccountToolBarGroup();
        // The popup listener goes on both the table and its scroll pane, so right clicks on either
        // component open the menu.
        table.getTable().addMouseListener(cp);
        table.getScrollPane().addMouseListener(cp);

        // Add some padding to the header
        LabeledFieldPanel lp = new LabeledFieldPanel(headerLabel, tb);
        Border b = lp.getBorder();
        // Any existing border is kept as the inner part of a compound border whose outer part adds
        // 30 pixels of right padding.
        if(b == null) {
            b = BorderFactory.createEmptyBorder(0, 0, 0, 0);
        }
        lp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 30), b));

        // Construct the UI
        setLayout(new BorderLayout());
        add(lp, BorderLayout.NORTH);
        add(table, BorderLayout.CENTER);

        // Attach selection holders
        selectionHolder = new AccountHolder(context, this);
        selectionHolder.init();
        // The holder starts with the table's current selection, so edit and delete have an account
        // before the user makes any selection change.
        selectionHolder.setAccount(table.getSelectedObject());    
    }

    // Adds the account to the list
    public final void addAccount() {

        // Create the dialog
        AccountDialog ad = new AccountDialog(context, (AppFrame)context.get("PROP_FRM_AF"), AppSettings.getMessage("entry.dlg.add.mode"));
        ad.show();

        // Only a confirmed dialog creates an account, fills it from the dialog and appends it to
        // the shared list.
        if (!ad.isCancelled()) {

            // Create the new account
            Account ni = new Account(AppSettings.getMessage("new.account"));
            ad.saveToAccount(ni);        
            accountModel.getAccountList().add(ni);

            // Reselect it
            table.selectObject(ni);
        }
    }

    // Edits the selected account
    public final void editAccount() {

        // Create the dialog
        AccountDialog ad = new AccountDialog(context, (AppFrame)context.get("PROP_FRM_AF"), AppSettings.getMessage("entry.dlg.edit.mode"));

        // Get the selected account
        table.getSelectedRow();
        // The account comes from the selection holder; with no selection nothing happens.
        Account ni = getSelectedAccount();
        if(ni == null) {
            return;
        }

        // Load it
        ad.loadAccount(ni);

        // Show in edit mode
        ad.show();

        if (!ad.isCancelled()) {
            ad.saveToAccount(ni);
            // Observers are notified after saving, so views of this account pick up the edited
            // values.
            ni.getMonitor().notifyAllObservers();

            // Reload
            table.selectObject(ni);
        }
    }

    /**
     * The row index is recorded before removal, so the same index can be selected after the list
     * shrinks.
     */
    public final void deleteAccount() {

        // Now, get the internal selected row
        int r = table.getSelectedRow();

        // If none, exit!
        Account ni = getSelectedAccount();
        if(ni == null) {
            return;
        }

        // Alert user
        int answer = JOptionPane.showConfirmDialog((AppFrame)context.get("PROP_FRM_AF"), context.formatIdMessage("bank.12", "dlg.confirm.delete", new String[] { ni.toString()}), AppSettings.getMessageById("bank.12", "dlg.confirm.delete.title"), JOptionPane.YES_NO_OPTION);

        if (answer == JOptionPane.YES_OPTION) {
            accountModel.getAccountList().remove(ni);

            // Reload the list
            table.selectRow(r);
        }    
    }

    @Override
    public final String toString() {
        return "AccountPanel";
    }

    // Returns the current selection
    private Account getSelectedAccount() {
        // Returns null until the constructor has created the holder.
        if (selectionHolder == null) {
            return null;
        }
        return selectionHolder.getAccount();
    }

    // Attaches a selection listener to the table
    @Override
    public final void beforeAccountLoad() {
        // Selection changes in the table are passed to a SelectionFilterListener that holds this
        // panel.
        table.getTable().getSelectionModel().addListSelectionListener(new SelectionFilterListener(this));
    }

    // Account listener impl
    @Override
    public final void onAccountAdded(Account a) { }

    @Override
    public final void onAccountRemoved(Account a) { }

    @Override
    public final void onAccountChanged(Account a) {
        // Selects the changed account only if the table currently contains it.
        table.selectObjectIfPresent(a);
    }
}
