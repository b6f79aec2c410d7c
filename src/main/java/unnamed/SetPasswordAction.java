package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

// This action sets, changes or removes the file's password.
public final class SetPasswordAction extends ApplicationAction {

    // Called when the action is called
    @Override
    public final void actionPerformed(ActionEvent e) {

        // Ask for the old password, if password already exists.

        char[] oldPassword = admin.getAppData().getPd();
        boolean modified = false;

        PasswordHolder ph;
        if(oldPassword == null) {
            ph = new PasswordHolder();
        } else {
            ph = new PasswordHolder(oldPassword, oldPassword);
        }

        // Create a dialog and ask the user to enter it twice
        PasswordHolder.editCredentials(context, ph);

        char[] currentPassword = ph.getPassword();

        if (currentPassword == null) {

            // Now, if oldpassword is non existent, just exit. Otherwise, inform the user that the
            // password has been removed and exit.
            if (oldPassword != null) {
                JOptionPane.showMessageDialog((AppFrame)context.get("PROP_FRM_AF"), AppSettings.getMessageById("app.15", "dlg.password.removed"), AppSettings.getMessageById("app.15", "dlg.password.removed.title"), JOptionPane.INFORMATION_MESSAGE);
                modified = true;
            }
        } else if (oldPassword == null) {
            JOptionPane.showMessageDialog((AppFrame)context.get("PROP_FRM_AF"), AppSettings.getMessageById("app.15", "dlg.password.set"), AppSettings.getMessageById("app.15", "dlg.password.set.title"), JOptionPane.INFORMATION_MESSAGE);
            modified = true;
        } else if (!(new String(currentPassword)).equals(new String(oldPassword))) {
            JOptionPane.showMessageDialog((AppFrame)context.get("PROP_FRM_AF"), AppSettings.getMessageById("app.15", "dlg.password.changed"), AppSettings.getMessageById("app.15", "dlg.password.changed.title"), JOptionPane.INFORMATION_MESSAGE);
            modified = true;
        }

        // Now, modified?
        if (modified) {
            admin.getAppData().setPd(ph.getPassword());

            // Make admin dirty!
            admin.setModified(true); 
        }
    }
}
