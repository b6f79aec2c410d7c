/*
 * Edits an account's name, bank name, account type and balance-sign display in a form dialog. The
 * constructor builds the form and then loads a new account with the registry's default type, so
 * the fields start filled through the same path used for existing accounts. Callers use
 * loadAccount to show an account and saveToAccount to copy the edited values back into one.
 * Changing the account type notifies a listener constructed with this dialog. canClose keeps the
 * dialog open while the name is empty.
 */
package unnamed;

import bank.account.Account;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class AccountDialog extends ButtonPanelDialog
{
    private UndoTextField nameField;
    private UndoTextField bankNameField;
    JComboBox accountTypeCombo;
    JComboBox balanceSignCombo;
    private AccountTypeRegistry accountTypes;
    private FormPanel2 formPanel;
    
    @Override
    public final String getDialogName()
    {
        return "bank.13";
    }
    
    public AccountDialog(AppSettings appSettings, Frame frame, String titlePrefix)
    {
        super(appSettings, frame, titlePrefix + AppSettings.getMessageById("bank.13", "title"));
        this.nameField = new UndoTextField(30);
        this.bankNameField = new UndoTextField(30);
        this.formPanel = new FormPanel2();
        // The registry comes from the settings under a fixed key; if the entry is absent the cast
        // yields null and the next line throws a NullPointerException.
        this.accountTypes = ((AccountTypeRegistry)appSettings.get("PROP_ACCNT_TYP_LST"));
        this.accountTypeCombo = new JComboBox(this.accountTypes.getAccountTypes().toArray());
        // The listener is registered before loadAccount runs at the end of the constructor, so the
        // selection set there can already reach it.
        this.accountTypeCombo.addItemListener(new SignFilterListener(this));
        
        this.balanceSignCombo = new JComboBox();
        // These two literal strings double as the values that saveToAccount and loadAccount
        // compare against, so any change to the wording must be made in all three places.
        this.balanceSignCombo.addItem("Positive Numbers");
        this.balanceSignCombo.addItem("Negative Numbers");
        
        this.accountTypeCombo.setRenderer(new ComboDescRenderer());
        this.formPanel.setBorder(BorderFactory.createEtchedBorder());
        this.formPanel.addLabeledRow(AppSettings.getMessageById("bank.13", "name.txt"), this.nameField);
        this.formPanel.addLabeledRow(AppSettings.getMessageById("bank.13", "provider.txt"), this.bankNameField);
        this.formPanel.addLabeledRowFill("Account Type", this.accountTypeCombo, 0);
        

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(this.balanceSignCombo, "Center");
        panel.add(new JLabel("   (Click Help for more information)"), "East");
        
        this.formPanel.addLabeledRowFill("Enter and Display Balances as", panel, 0);
        
        setContentPane(this.formPanel);
        
        loadAccount(new Account(AppSettings.getMessage("new.account"), this.accountTypes.getDefaultType()));
    }
    
    void setSignEnabled(boolean enabled)
    {
        if (enabled)
        {
            this.balanceSignCombo.setEnabled(true);
            return;
        }
        this.balanceSignCombo.setEnabled(false);
    }
    
    /**
     * A null type selection stores a null type id. A null sign, or "Positive Numbers", stores
     * true, and any other sign stores false. Afterwards the sign combo's enabled state follows the
     * chosen type; with no type selected, that state is left unchanged.
     */
    public final void saveToAccount(Account account)
    {
        account.setName(this.nameField.getText());
        account.setBankName(this.bankNameField.getText());
        AccountType accountType;
        if ((accountType = (AccountType)this.accountTypeCombo.getSelectedItem()) == null) {
            account.setAccountTypeId(null);
        } else {
            account.setAccountTypeId(accountType.getId());
        }
        String sign;
        if (((sign = (String)this.balanceSignCombo.getSelectedItem()) == null) || ("Positive Numbers".equals(sign))) {
            account.setDisplayPositiveBalances(true);
        } else {
            account.setDisplayPositiveBalances(false);
        }
        if (accountType != null) {
            setSignEnabled(accountType.isSignEnabled());
        }
    }
    
    /**
     * A null account is ignored. If the id lookup returns an item that is not in the non-editable
     * combo, Swing leaves the current type selection unchanged.
     */
    public final void loadAccount(Account account)
    {
        if (account != null)
        {
            this.nameField.setTextWithoutHistory(account.getName());
            this.bankNameField.setTextWithoutHistory(account.getBankName());
            this.accountTypeCombo.setSelectedItem(this.accountTypes.getAccountType(account.getAccountTypeId()));
            if (account.getDisplayPositiveBalances()) {
                this.balanceSignCombo.setSelectedItem("Positive Numbers");
            } else {
                this.balanceSignCombo.setSelectedItem("Negative Numbers");
            }
        }
    }
    
    /**
     * Only the exact empty string counts as missing, so a name of spaces passes. Returning false
     * keeps the dialog open, with focus back on the name field.
     */
    @Override
    protected final boolean canClose()
    {
        if (this.nameField.getText().equals(""))
        {
            JOptionPane.showMessageDialog(this, 
            				AppSettings.getMessageById("bank.13", "dlg.missing.name"), 
            				AppSettings.getMessageById("bank.13", "dlg.missing.name.title"), JOptionPane.WARNING_MESSAGE);
            
            this.nameField.requestFocusInWindow();
            return false;
        }
        return true;
    }
}
