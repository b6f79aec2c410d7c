/*
 * Shows yearly totals for one account, or for all accounts, in a table under a header with a
 * toolbar and a sort selector. The constructor fetches the account list and builds the table view
 * around the sort combo. It wires summary/detail toggle buttons and an include-all-accounts
 * checkbox, then lays out header above table. setAccount creates the YearlyTotals source for the
 * chosen account and calls refreshSortOrder. That call fills the combo with that source's keys and
 * passes the selected key to the table. The filter, the combo and the checkbox are shared state
 * that these methods read and rebuild.
 */
package unnamed;

import bank.account.Account;
import bank.account.AccountListDataProvider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;

/**
 * Panel showing the yearly totals of an account or of all accounts.
 */
public final class YearlyTotalsPanel extends JPanel
{
    public YearlyTotalsPanel(AppSettings context, Account account)
    {
        this.context = context;
        this.account = null;

        // The value fetched here is kept but not read anywhere else in this class.
        categoryPanel = (BasePanel) context.getRequiredValue("yrTtlPnl.cRF.constr", "PROP_CTGRPTFCD");

        this.accountGroup = (AccountListDataProvider) context.getRequiredValue("yrTtlPnl.aLH.constr",
            "PROP_50_ACCL_DMC_NM");

        // The combo must exist before the table view is built with it. No filter is set yet, so it
        // starts empty and disabled.
        refreshSortOrder();

        this.statementView = new YearlyTotalTablePanel(context, sortCombo.getSelectedItem(), sortCombo);
        try
        {
            // Attaching the context menu is optional. Any failure here leaves the table without
            // one.
            FrameMenuProvider menuProvider = (FrameMenuProvider) context.get("PROP_MSCA_FRMEMNSTCTR");
            ContextPopupMenu contextMenu = menuProvider.getContextMenu();
            statementView.getTable().addMouseListener(contextMenu);
        }
        catch (Exception noMenu) { }

        new JPanel(new BorderLayout());
        ClassLoader iconLoader = this.getClass().getClassLoader();
        // Icons are loaded through the class loader under a path prefix taken from the application
        // properties.
        String iconPrefix = AppSettings.getAppProperty("ap19");

        JToggleButton clearFilterAction = new JToggleButton(AppSettings.getMessage(
            "action.view.category.summary.name"));
        clearFilterAction.setIcon(new ImageIcon(iconLoader.getResource(iconPrefix + "ViewSummary16.gif")));
        clearFilterAction.setToolTipText(AppSettings.getMessage("action.view.category.summary.tooltip"));

        JToggleButton progressStepAction = new JToggleButton(AppSettings.getMessage(
            "action.view.category.detail.name"));
        progressStepAction.setIcon(new ImageIcon(iconLoader.getResource(iconPrefix + "ViewDetail16.gif")));
        progressStepAction.setToolTipText(AppSettings.getMessage("action.view.category.detail.tooltip"));

        // Group the toggle buttons.
        ButtonGroup toolbarButtonGroup = new ButtonGroup();
        // Grouping makes the summary and detail buttons mutually exclusive.
        toolbarButtonGroup.add(clearFilterAction);
        toolbarButtonGroup.add(progressStepAction);

        context.get("PROP_MS_AMS");
        JToolBar analyzeToolBar = MenuBuilder.createToolBar();
        analyzeToolBar.add(clearFilterAction);
        analyzeToolBar.add(progressStepAction);

        // Reflect the current view of the statement view in the toggle buttons.
        if (statementView.getSection() == 0)
        {
            // Section 0 of the table view corresponds to the summary button.
            clearFilterAction.setSelected(true);
        }
        else
        {
            progressStepAction.setSelected(true);
        }

        clearFilterAction.addActionListener(new ClearFilterListener(this));
        progressStepAction.addActionListener(new ProgressStepListener(this));

        /*
         * INCLUDE ALL ACCOUNTS checkbox
         */
        includeAllCheckBox = new JCheckBox(
            AppSettings.getMessageById("app.16", "include.all.accounts"), false);
        // Combining accounts makes sense only with two or more accounts; setAccount re-evaluates
        // this.
        includeAllCheckBox.setEnabled(hasMultipleAccounts());
        includeAllCheckBox.addActionListener(new ApplyActionListener(this));

        Border border;
        if ((border = includeAllCheckBox.getBorder()) != null)
        {
            // Adds a 10-pixel left gap while keeping the checkbox's own border.
            includeAllCheckBox.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(0, 10, 0, 0), border));
        }
        else
        {
            includeAllCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        }
        analyzeToolBar.add(includeAllCheckBox);

        // The toolbar height is handed to the header panel for its layout.
        int toolBarHeight = (int) analyzeToolBar.getPreferredSize().getHeight();

        totalsLabel = new JLabel(AppSettings.getMessageById("app.16", "year.name"));

        headerLabel = new JLabel();
        refreshHeader();
        Font font = headerLabel.getFont();
        // Bold, scaled by a user factor. For example, a 12-point font with factor 1.5 gives 18
        // points.
        headerLabel.setFont(new Font(font.getName(), font.BOLD,
                (int) (font.getSize() * context.getDoubleUserProperty("user.title.size"))));

        LabeledFieldPanel headerPanel
            = new LabeledFieldPanel(headerLabel, analyzeToolBar, toolBarHeight, totalsLabel, sortCombo);

        setLayout(new BorderLayout());
        add(headerPanel, BorderLayout.NORTH);
        add(statementView, BorderLayout.CENTER);

        // The constructor always starts with no account. setAccount then builds the totals source
        // and the sort list.
        if (account != null)
        {
            setAccount(account);
        }
    }

    public void setAccount(Account account)
    {
        this.account = account;
        // Changing account resets the view to the single account before the new totals source is
        // installed.
        includeAllCheckBox.setSelected(false);
        statementView.setRollUp(includeAllCheckBox.isSelected());
        refreshHeader();
        filter = new YearlyTotals(context, this.account);
        statementView.setTotalsProvider(filter);
        includeAllCheckBox.setEnabled(hasMultipleAccounts());
        refreshSortOrder();
    }

    /**
     * Creates the combo on first use, then refills it from the current filter, keeping the
     * previous choice when it is still present.
     */
    void refreshSortOrder()
    {
        if (sortCombo == null)
        {
            sortCombo = new JComboBox();
            sortCombo.setEditable(false);
            sortCombo.setPreferredSize(new Dimension(75,
                (int) sortCombo.getPreferredSize().getHeight()));
        }

        // Save the current sort order so we can reapply it if it
        // is still valid.
        Object currentOrderKey = sortCombo.getSelectedItem();
        Object defaultOrderKey = null;

        // Try to pick a reasonable default.
        Object[] keys;
        if (filter == null)
        {
            keys = new Object[0];
        }
        else
        {
            // Keys are sorted by the user's sort-order setting. When that setting is -1 the first
            // sorted key becomes the default; otherwise the last one does.
            keys = filter.getKeys(isAllAccountsSelected()).toArray();
            Arrays.sort(keys, new ReversibleComparator(
                context.getIntUserProperty("user.statement.sort.order")));
            if (keys != null && keys.length > 0)
            {
                defaultOrderKey = -1 == context.getIntUserProperty("user.statement.sort.order")
                    ? keys[0] : keys[keys.length - 1];
            }
        }

        // Create the model around the objects.
        DefaultComboBoxModel model = new DefaultComboBoxModel(keys);
        sortCombo.setModel(model);

        // Try to reapply the currentOrderKey again. If it was null to start
        // with or if the results of the new model suggest otherwise, apply
        // the defaultOrderKey, if it is non-null
        if (currentOrderKey == null || model.getIndexOf(currentOrderKey) < 0)
        {
            if (defaultOrderKey != null)
            {
                currentOrderKey = defaultOrderKey;
            }
            // Otherwise, leave alone and it will resolve to index -1
        }

        // Select the chosen item, if any.
        if (currentOrderKey != null)
        {
            sortCombo.setSelectedItem(currentOrderKey);
        }

        // If nothing could be selected but the list has entries, the first entry is used.
        if (sortCombo.getSelectedItem() == null
            && sortCombo.getModel().getSize() > 0)
        {
            sortCombo.setSelectedIndex(0);
        }

        // Null during the first call from the constructor, since the table view is built
        // afterwards.
        if (statementView != null)
        {
            statementView.setDataSource(sortCombo.getSelectedItem());
        }

        // Disable the sort control when the list is empty.
        if (sortCombo.getModel().getSize() == 0)
        {
            sortCombo.setEnabled(false);
        }
        else
        {
            sortCombo.setEnabled(true);
        }
    }

    public boolean isAllAccountsSelected()
    {
        // Returns false until the checkbox has been created.
        if (includeAllCheckBox == null)
        {
            return false;
        }

        return includeAllCheckBox.isSelected();
    }

    private boolean hasMultipleAccounts()
    {
        List userAccounts = accountGroup.getAccountList();
        if (userAccounts != null && userAccounts.size() > 1)
        {
            return true;
        }

        return false;
    }

    final void refreshHeader()
    {
        // The header is followed by the all-accounts suffix when combining, else the account's
        // display name, or nothing when there is no account.
        headerLabel.setText(AppSettings.getMessageById("app.16", "header")
            + ((isAllAccountsSelected() ? AppSettings.getMessageById("app.16", "all.accounts.header")
                : account == null ? "" : account.getDisplayName())));
    }

    public YearlyTotalTablePanel getStatementView()
    {
        return statementView;
    }

    public String getHeaderText()
    {
        return headerLabel.getText();
    }

    public JLabel getTotalsLabel()
    {
        return totalsLabel;
    }

    /**
     * An empty string when nothing is selected.
     */
    public String getSelectedSort()
    {
        return sortCombo.getSelectedItem() == null ? "" : sortCombo.getSelectedItem().toString();
    }

    public String toString()
    {
        return "YearlyTotalsPanel";
    }

    // Context
    private AppSettings context;

    // Panel attributes
    private Account account;

    // Components
    private YearlyTotals filter;
    /**
     * Created lazily by refreshSortOrder. Its items are the keys of the current totals source.
     */
    private JComboBox sortCombo;
    YearlyTotalTablePanel statementView;
    private JLabel totalsLabel;
    private JLabel headerLabel;
    private JCheckBox includeAllCheckBox;

    // Subscriptions
    private BasePanel categoryPanel;
    private AccountListDataProvider accountGroup;
}
