/*
 * Starts the main frame the way a first-time user would, with a Swing timer clicking through the
 * welcome wizard and the browser prompt. A fresh temporary user.home makes each start look like a
 * new user. click is shared with the other tests to press buttons by their text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.Timer;

import org.junit.Test;

public class FrameStartTest {
    /** Clicks the button, among the window's components, whose text is the given message. */
    static boolean click(Container container, String text) {
        // Searches depth first and clicks only a button that is showing and enabled. It stops at
        // the first match, so a second button with the same text is never pressed.
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof AbstractButton && text.equals(((AbstractButton) components[i]).getText())
                    && components[i].isShowing() && components[i].isEnabled()) {
                ((AbstractButton) components[i]).doClick();
                return true;
            }
            if (components[i] instanceof Container && click((Container) components[i], text)) {
                return true;
            }
        }
        return false;
    }

    /** Starts the frame as main does, on a new user.home, as a new user who goes through the welcome wizard. */
    static SettingsFrame startAsNewUser() throws Exception {
        // A new directory each call, so no user files from an earlier start are found.
        File home = Files.createTempDirectory(new File(System.getProperty("java.io.tmpdir")).toPath(), "home").toFile();
        // Changes user.home for the whole JVM, so every later test in the same run sees this
        // directory.
        System.setProperty("user.home", home.getPath());
        // the new user: accepts the licence, chooses the trial, starts and declines the tutorials
        Timer user = new Timer(300, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i] instanceof WelcomeDialog && windows[i].isShowing()) {
                        WelcomeDialog wizard = (WelcomeDialog) windows[i];
                        // A click that finds no matching button returns false and does nothing, so
                        // the same tick can try each step in turn.
                        click(wizard, AppSettings.getMessageById("app.7", "agree.txt"));
                        click(wizard, AppSettings.getMessageById("app.7", "start.trial.txt"));
                        // When no next-step button with that text can be clicked, the wizard is
                        // taken to be on its last page, and the timer presses Start.
                        if (!click(wizard, wizard.nextStepButton.getText())) {
                            click(wizard, "Start");
                        }
                    } else if (windows[i] instanceof OpenBrowserDialog && windows[i].isShowing()) {
                        click((OpenBrowserDialog) windows[i], AppSettings.getMessageById("app.28", "no.thanks.btn"));
                    }
                }
            }
        });
        user.start();
        try {
            // The timer is already running while the constructor runs. The finally block stops it
            // whether the frame is built or construction throws.
            return new SettingsFrame("+");
        } finally {
            user.stop();
        }
    }

    @Test(timeout = 120000)
    public void aNewUserAcceptsTheLicenceInTheWelcomeWizardAndGetsTheMainWindow() throws Exception {
        SettingsFrame frame = startAsNewUser();
        assertTrue(frame.isShowing());
        assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
        assertTrue(frame.getJMenuBar().getMenuCount() >= 5);
        // A new trial user starts with 30 days left.
        assertEquals(30, frame.settings.getDaysLeft());
        frame.dispose();
    }
}
