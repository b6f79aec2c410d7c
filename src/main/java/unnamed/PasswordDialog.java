/*
 * Asks for a password, optionally showing a file name, a confirmation field and a clear button.
 * getCredentials and setCredentials copy the fields into a PasswordHolder, turning an empty field
 * into null, and loadCredentials fills the fields from a holder. canClose first checks a non-empty
 * password against the settings. When confirmation is required, it then checks that both fields
 * match.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public final class PasswordDialog extends ButtonPanelDialog
{
    /**
     * Fixed at construction: the confirmation field and clear button are only added to the form
     * when this is true, and clearButton stays null otherwise.
     */
    private boolean confirmRequired = false;
    private String fileName;
    private JLabel fileNameLabel;
    private JPasswordField passwordField;
    private JPasswordField confirmationField;
    JButton clearButton;
    private FormPanel2 formPanel;
    
    @Override
    public final String getDialogName() {
        return "app.15";
    }
    
    public PasswordDialog(AppSettings appSettings, Frame frame, String fileName, boolean confirmRequired)
    {
        super(appSettings, frame, AppSettings.getMessageById("app.15", "title"));
        this.fileNameLabel = new JLabel("");
        this.passwordField = new SecretInputField(20, 16);
        this.confirmationField = new SecretInputField(20, 16);
        this.formPanel = new FormPanel2();
        this.confirmRequired = confirmRequired;
        if ((this.fileName = fileName) != null)
        {
            // File names longer than 40 characters are cut to their first 39 plus "...". A
            // 50-character name therefore shows 39 characters and the dots, and a 40-character
            // name shows in full.
            String fileNameText = this.settings.formatIdMessage("app.15", "filename.txt", new String[] { 
            					this.fileName.length() > 40 ? this.fileName.substring(0, 39) + "..." : this.fileName });
            

            this.fileNameLabel.setText(fileNameText);
            addNorth(this.fileNameLabel);
        }
        this.formPanel.setBorder(BorderFactory.createEtchedBorder());
        this.formPanel.addLabeledRow(AppSettings.getMessageById("app.15", "password.txt"), this.passwordField);
        if (this.confirmRequired)
        {
            this.formPanel.addLabeledRow(AppSettings.getMessageById("app.15", "confirmation.txt"), this.confirmationField);
            // The clear button is added to the existing button panel and starts disabled. Each
            // password field gets a document listener constructed with this dialog.
            this.clearButton = new JButton(AppSettings.getMessageById("app.15", "clear.password.btn.txt"), this.settings.loadButtonIcon("Clear16.gif"));
            this.clearButton.setEnabled(false);
            this.clearButton.addActionListener(new WindowActionListener(this));
            this.buttonPanel.add(this.clearButton);
            this.passwordField.getDocument().addDocumentListener(new EnableOnTextListener(this));
            this.confirmationField.getDocument().addDocumentListener(new EnableOnTextChangeListener(this));
        }
        setContentPane(this.formPanel);
    }
    
    public PasswordDialog(AppSettings appSettings, Frame frame, boolean confirm)
    {
        this(appSettings, frame, null, confirm);
    }
    
    /**
     * Returns a new holder, whereas setCredentials fills one supplied by the caller. In both, the
     * confirmation is only set when it is required, so otherwise the holder's own value stays.
     */
    public final PasswordHolder getCredentials()
    {
    	PasswordHolder holder;
		(holder = new PasswordHolder()).setPassword(getPasswordOrNull(this.passwordField));
        if (this.confirmRequired) {
            holder.setConfirmation(getPasswordOrNull(this.confirmationField));
        }
        return holder;
    }
    
    public final void setCredentials(PasswordHolder holder)
    {
        holder.setPassword(getPasswordOrNull(this.passwordField));
        if (this.confirmRequired) {
            holder.setConfirmation(getPasswordOrNull(this.confirmationField));
        }
    }
    
    /**
     * An empty field maps to null, so callers test a single case. JPasswordField returns a new
     * array on each call, and the one returned comes from the last call.
     */
    private static char[] getPasswordOrNull(JPasswordField field)
    {
        if (field.getPassword() == null) return null;
        if (field.getPassword().length == 0) return null;
        return field.getPassword();
    }
    
    /**
     * A null holder is ignored. A null password or confirmation clears the matching field, and the
     * clear button is enabled only when the holder carries a password.
     */
    public final void loadCredentials(PasswordHolder holder)
    {
        boolean passwordEmpty = false;
        if (holder != null)
        {
            if (holder.getPassword() == null)
            {
                this.passwordField.setText("");
                passwordEmpty = true;
            }
            else
            {
                this.passwordField.setText(new String(holder.getPassword()));
            }
            if (this.confirmRequired)
            {
                if (holder.getConfirmation() == null) {
                    this.confirmationField.setText("");
                } else {
                    this.confirmationField.setText(new String(holder.getConfirmation()));
                }
            }
            if (passwordEmpty) {
                this.clearButton.setEnabled(false);
            } else {
                this.clearButton.setEnabled(true);
            }
        }
    }
    
    @Override
    protected final boolean canClose()
    {
        // An empty password skips verification entirely, so it is accepted at this step. This
        // check runs first, so a wrong password is reported before any confirmation mismatch.
        if ((this.passwordField.getPassword().length > 0) && 
        		(!PasswordHolder.verifyPassword(this.settings, this.passwordField.getPassword())))
        {
            JOptionPane.showMessageDialog(this, 
            						AppSettings.getMessageById("app.15", "dlg.invalid.password"), 
            						AppSettings.getMessageById("app.15", "dlg.invalid.password.title"), JOptionPane.WARNING_MESSAGE);
            
            this.passwordField.requestFocusInWindow();
            return false;
        }
        // Cases: confirmation empty with a non-empty password means the confirmation is missing;
        // both empty passes. A non-empty confirmation must equal the password as text, so "abc"
        // against "abd" fails, and so does "x" against an empty password.
        if (this.confirmRequired) {
            if (this.confirmationField.getPassword().length == 0)
            {
                if (this.passwordField.getPassword().length != 0)
                {
                    JOptionPane.showMessageDialog(this, 
                    			AppSettings.getMessageById("app.15", "dlg.missing.confirmation"), 
                    			AppSettings.getMessageById("app.15", "dlg.missing.confirmation.title"), JOptionPane.WARNING_MESSAGE);
                    
                    this.confirmationField.requestFocusInWindow();
                    return false;
                }
            }
            else if (((this.confirmationField.getPassword().length != 0) && (this.passwordField.getPassword().length == 0)) || 
            	(!new String(this.confirmationField.getPassword()).equals(new String(this.passwordField.getPassword()))))
            {
                JOptionPane.showMessageDialog(this, 
                			AppSettings.getMessageById("app.15", "dlg.invalid.confirmation"), 
                			AppSettings.getMessageById("app.15", "dlg.invalid.confirmation.title"), JOptionPane.WARNING_MESSAGE);
                

                this.confirmationField.requestFocusInWindow();
                return false;
            }
        }
        return true;
    }
}
