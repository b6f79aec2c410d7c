/*
 * Form that lets the user pick a statement of the current account and run automatic matching on it
 * with chosen options: wildcard categories, the current-statement flag, how many earlier periods
 * to compare and how many leading letters of descriptions must agree. Observers on the account,
 * statement and user-option providers call back into this panel to keep the combos in step, and
 * setAccount moves the period-list observer from the old account to the new one. Period options
 * are rebuilt from the statement count whenever the statement list changes, and runAutoMatching
 * turns each chosen label back into a number through the label maps.
 */
package unnamed;

import bank.account.Account;
import bank.account.Statement;
import bank.category.CategoryDataManager;
import bank.category.CategoryList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class StatementMatchPanel extends FormPanel
{

    private AppSettings context;
    private CategoryDataManager categoryStore;
    private FormatBase atmChangeCodeProvider;
    private AutoCategorizer amountProvider;
    private AccountGuiObserver accountProvider;
    private StatementManager statementProvider;
    Observable statementObservable;
    private Observer periodObserver;
    private Account account;
    /**
     * Maps each period option label to a count: -1 for all periods, 0 for none, otherwise how many
     * recent ones; rebuilt by buildPeriodOptions.
     */
    private Map periodMatchOptions;
    /**
     * Maps each letter option label to a prefix length, with -1 meaning the whole description.
     */
    private Map letterMatchOptions;
    JComboBox statementCombo;
    private JCheckBox wildcardCheck;
    private JComboBox periodCombo;
    private JComboBox letterCombo;
    private JCheckBox currentCheck;
    UserOptionsObserver settingsProvider;

    public StatementMatchPanel(AppSettings context)
    {
        this.context = context;

        categoryStore = (CategoryDataManager) context.get("PROP_21_CTGL_DMC_NM");
        atmChangeCodeProvider = (FormatBase) context.get("PROP_ATMTCHNGXTRFCD");
        amountProvider = (AutoCategorizer) context.get("PROP_AM_AM");

        // Statement Panel
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(
                new CompoundBorder(
                        new TitledBorder(AppSettings.getMessageById("bank.5", "statement.border.name")),
                        new EmptyBorder(10, 10, 10, 10)
                )
        );

        statementCombo = new JComboBox();
        statementCombo.setEditable(false);
        // Width comes from the user setting while the combo's own preferred height is kept.
        statementCombo.setPreferredSize(
                new Dimension(
                        this.context.getIntUserProperty("user.statement.width"),
                        (int) statementCombo.getPreferredSize().getHeight()
                )
        );

        panel.add(statementCombo, BorderLayout.CENTER);
        addFullWidth(panel, 2);


        //
        // Option Panel
        //
        FormPanel optionPanel = new FormPanel();
        optionPanel.setBorder(
                new TitledBorder(
                        AppSettings.getMessageById("bank.5", "option.border.name")
                )
        );


        wildcardCheck = new JCheckBox("", true);
        optionPanel.addLabeledRow(AppSettings.getMessageById("bank.5", "option.match.wildcard"), wildcardCheck);


        // Without an ATM provider the current-statement box is created unchecked and disabled but
        // never added, so runAutoMatching still finds it and reads false.
        if (atmChangeCodeProvider == null)
        {
            currentCheck = new JCheckBox("", false);
            currentCheck.setEnabled(false);
        }
        else
        {
            currentCheck = new JCheckBox("", true);
            JLabel currentLabel = new JLabel(AppSettings.getMessageById("bank.5", "option.match.current") + "");
            optionPanel.addRow(currentLabel, currentCheck);
            currentLabel.setEnabled(true);
            currentCheck.setEnabled(true);
        }


        periodCombo = new JComboBox();
        periodCombo.setEditable(false);
        optionPanel.addLabeledRow(AppSettings.getMessageById("bank.5", "option.match.statement"), periodCombo);

        this.letterCombo = new JComboBox();
        this.letterCombo.setEditable(false);

        this.letterMatchOptions = new HashMap();
        letterCombo.setEnabled(true);
        // The array fixes the display order, which the HashMap would not keep.
        Object letterOptions[] = new Object[6];
        String s = "First 5 Letters Match";
        letterMatchOptions.put(s, new Integer(5));
        letterOptions[0] = s;
        s = "First 10 Letters Match";
        letterMatchOptions.put(s, new Integer(10));
        letterOptions[1] = s;
        s = "First 15 Letters Match";
        letterMatchOptions.put(s, new Integer(15));
        letterOptions[2] = s;
        s = "First 20 Letters Match";
        letterMatchOptions.put(s, new Integer(20));
        letterOptions[3] = s;
        s = "First 25 Letters Match";
        letterMatchOptions.put(s, new Integer(25));
        letterOptions[4] = s;
        s = "All Letters Match";
        letterMatchOptions.put(s, new Integer(-1));
        letterOptions[5] = s;

        this.letterCombo.setModel(new DefaultComboBoxModel(letterOptions));
        // Preselects the label whose length equals the matcher's current setting; a stored length
        // of 15 picks "First 15 Letters Match". If no label matches, matchedLetter stays empty and
        // the first option is used.
        Integer num = new Integer(amountProvider.getPartialMatchLength());
        String matchedLetter = "";
        for(Iterator iterator = letterMatchOptions.entrySet().iterator(); iterator.hasNext();)
        {
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            if(!num.equals(entry.getValue()))
                continue;
            matchedLetter = (String)entry.getKey();
            break;
        }

        if(!"".equals(matchedLetter) && !matchedLetter.equals(letterCombo.getSelectedItem()))
            letterCombo.setSelectedItem(matchedLetter);
        if(letterCombo.getSelectedItem() == null && letterCombo.getItemCount() > 0)
            letterCombo.setSelectedIndex(0);
        optionPanel.addLabeledRow("Match Two Statement Descriptions When", letterCombo);




        addFullWidth(optionPanel, 2);

        // Observers are attached before refresh so later changes to account, statement or options
        // reach this panel; periodObserver is only created here and is attached to an account in
        // setAccount.
        accountProvider = AccountGuiObserver.getInstance(this.context);
        accountProvider.addObserver(new ShowingObserver(this));
        statementProvider = StatementManager.getGuiObserver(this.context);
        statementObservable = statementProvider.createNotifier();
        statementCombo.addItemListener(
                new SelectionNotifier(this)
        );
        periodObserver = new RefreshObserver3(this);
        statementProvider.addObserver(
                new ShowingUpdater(this)
        );

        settingsProvider = UserOptionsObserver.getInstance(this.context);
        settingsProvider.addObserver(
                new StatementSortObserver2(this)
        );

        // Loads the current account, which fills both combos, then selects the current statement.
        refresh();
    }

    public void refresh()
    {
        // The account goes first because it rebuilds the statement list that setSelectedStatement
        // then selects from.
        setAccountSelection((Account) accountProvider.getValue());
        setSelectedStatement((Statement) statementProvider.getValue());
    }

    public void runAutoMatching()
    {


        Statement statement = (Statement) statementCombo.getSelectedItem();
        CategoryList categoryList= null;



        // The category list is passed only when wildcard matching is on; otherwise null goes to
        // the matcher.
        if (wildcardCheck.isSelected())
        {
            categoryList = categoryStore.getCategoryList();
        }

        List periodList = account.getPeriodList();
        int periodCount = ((Integer) periodMatchOptions.get(periodCombo.getSelectedItem())).intValue();
        int i = 0;
        boolean b = currentCheck.isSelected();

        int j = ((Integer) letterMatchOptions.get(letterCombo.getSelectedItem())).intValue();
        // Writes the chosen length into the shared matcher, so the next panel built preselects it.
        amountProvider.setPartialMatchLength(j);

        statement.runAutoMatching(amountProvider, b, categoryList,  periodList, periodCount);
    }

    /**
     * Builds the period choices for a statement array and fills periodMatchOptions to match; the
     * returned labels become the period combo's model.
     */
    private Object[] buildPeriodOptions(Object aobj[])
    {
        periodMatchOptions = new HashMap();
        Object object[];

        // With exactly one statement the only choice is "None" (0) and the combo is disabled. With
        // no statements k below is -1, so an empty array is returned and the combo stays enabled.
        if (aobj.length - 1 == 0)
        {
            periodCombo.setEnabled(false);
            String noneOption = "None";
            periodMatchOptions.put(noneOption, new Integer(0));
            object = (new Object[]{
                        noneOption
                    });
        }
        else
        {
            periodCombo.setEnabled(true);
            int k = aobj.length - 1;
            object = new Object[k + 1];
            int j = 0;
            // Labels run from "all" (-1) through "last k-1" down to "last one" (1), then "none"
            // (0); for four statements, k is 3 and the list is all, last 2, last one, none.
            for (int i = k; i >= 0; i--)
            {
                String s = "";
                Integer integer = null;
                if (i == k)
                {
                    s = AppSettings.getMessageById("bank.5", "option.match.all");
                    integer = new Integer(-1);
                }
                else if (i == 0)
                {
                    s = AppSettings.getMessageById("bank.5", "option.match.none");
                    integer = new Integer(0);
                }
                else
                {
                    if (i == 1)
                    {
                        s = AppSettings.getMessageById("bank.5", "option.match.last.one");
                    }
                    else
                    {
                        s = context.formatIdMessage("bank.5", "option.match.last.many", new String[]
                                {
                                    String.valueOf(i)
                                });
                    }
                    integer = new Integer(i);
                }
                periodMatchOptions.put(s, integer);
                object[j] = s;
                j++;
            }

        }
        return object;
    }

    /**
     * Acts only when a different account object arrives, so repeated notices for the same account
     * do not rebuild the lists.
     */
    synchronized void setAccountSelection(Object obj)
    {
        if (account != obj)
        {
            setAccount((Account) obj);
        }
    }

    private synchronized void setAccount(Account account)
    {
        // The observer leaves the old account first so its period changes stop refreshing this
        // panel.
        if (this.account != null)
        {

            this.account.deletePeriodListObserver(periodObserver);
        }
        this.account = account;
        if (account != null)
        {

            account.addPeriodListObserver(periodObserver);
        }
        // Rebuilds even when the new account is null, which empties the statement combo.
        updatePeriodLists();
    }

    /**
     * Synchronized like the other update methods, so observer callbacks into this panel run one at
     * a time.
     */
    synchronized void updatePeriodLists()
    {

        Object[] statements ;
        if(account == null)
        {
            statements = new Object[0];

        } else
        {
            List periodList = account.getPeriodList();
            statements = periodList.toArray();
            // Statements are ordered by the user's sort-order setting, handed to the
            // ReversibleComparator as an int.
            Arrays.sort(
                    statements,
                    new ReversibleComparator(
                            this.context.getIntUserProperty("user.statement.sort.order")
                    )
            );
        }
        statementCombo.setModel(
                new DefaultComboBoxModel(statements)
        );
        // Period options come from the same sorted statement array, so their count follows the
        // number of statements.
        Object[] periodOptions = buildPeriodOptions(statements);
        periodCombo.setModel(
                new DefaultComboBoxModel(periodOptions)
        );
    }

    synchronized void setSelectedStatement(Object obj)
    {
        if (statementCombo.getSelectedItem() != obj)
        {
            statementCombo.setSelectedItem(obj);
        }
        // Falls back to the first statement when nothing ends up selected, for example when obj is
        // null, provided the list is not empty.
        if (statementCombo.getSelectedItem() == null && statementCombo.getItemCount() > 0)
        {
            statementCombo.setSelectedIndex(0);
        }
    }
}
