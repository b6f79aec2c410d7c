/*
 * Tests adding and deleting an account through the main frame's menu actions, with a Swing timer
 * acting as the user in the dialogs those actions open. The timer fires every 200 ms on the event
 * thread, so it keeps running while a modal dialog waits. It fills and confirms whichever dialog
 * is showing. The test then checks the account list after each action.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import bank.account.AccountListDataProvider;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.junit.Test;

public class AccountTest {
    /**
     * Searches depth first through nested containers and returns the first text field it meets, or
     * null when there is none.
     */
    static JTextField textField(Container container) {
        for (Component component : container.getComponents()) {
            JTextField found = component instanceof JTextField ? (JTextField) component
                    : component instanceof Container ? textField((Container) component) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Runs the named menu action on the event thread and waits for it. If the action opens a modal
     * dialog, this call stays blocked until the timer closes that dialog.
     */
    static void perform(final SettingsFrame frame, final String action) throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.menuCommands.getAction(action).actionPerformed(new ActionEvent(frame, 0, "")));
    }

    @Test(timeout = 120000)
    public void anAddedAccountIsListedAndADeletedOneIsGoneAfterTheConfirm() throws Exception {
        final SettingsFrame frame = FrameStartTest.startAsNewUser();
        final AppSettings settings = frame.properties;
        // The test reads this list's size again after each action, so it relies on the actions
        // changing this same list object.
        List accounts = ((AccountListDataProvider) settings.get("PROP_50_ACCL_DMC_NM")).getAccountList();
        int count = accounts.size();
        // the user names the new account and presses OK, then answers Yes to the delete
        Timer user = new Timer(200, e -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof AccountDialog && window.isShowing()) {
                    textField((Container) window).setText("Amex");
                    // The button at index 0 of getButtonText is the one that accepts the dialog.
                    FrameStartTest.click((Container) window, settings.getButtonText(0));
                } else if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getTitle().equals(AppSettings.getMessageById("bank.12", "dlg.confirm.delete.title"))) {
                    // The Yes text comes from the look and feel, so the match holds whatever that
                    // text is.
                    FrameStartTest.click((Container) window, UIManager.getString("OptionPane.yesButtonText"));
                }
            }
        });
        user.start();
        perform(frame, "APA_ANA");
        // One account added: a list of 3 accounts must now hold 4.
        assertEquals(count + 1, accounts.size());
        WorkbookTest.account(settings, "Amex");
        // the new account is the selected one
        perform(frame, "APA_ADA");
        // The timer is stopped before the frame is disposed, so it cannot act on windows while
        // they close.
        user.stop();
        frame.dispose();
        assertEquals(count, accounts.size());
        // Compares by toString, so no entry in the list may still show the name Amex.
        for (Object account : accounts) {
            assertFalse("Amex".equals(account.toString()));
        }
    }
}
