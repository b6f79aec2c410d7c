/*
 * Static helpers that show information messages parented to the component stored in the settings
 * under "PROP_FRM_AF". The message is wrapped in html tags so Swing renders it as HTML. The
 * three-argument form passes no icon, and the form that takes button text shows that text as the
 * only button, which is also the default.
 */
package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Shows an information message over the main window.
 */
public final class MessageDialog {
    private MessageDialog() {
    }

    public static void showMessage(AppSettings settings, String title, String message) {
        showMessage(settings, title, message, (Icon) null);
    }

    public static void showMessage(AppSettings settings, String title, String message, Icon icon) {
        JOptionPane.showMessageDialog((Component) settings.get("PROP_FRM_AF"), "<html>" + message + "</html>", title,
                JOptionPane.INFORMATION_MESSAGE, icon);
    }

    public static void showMessage(AppSettings settings, String title, String message, String buttonText) {
        JOptionPane.showOptionDialog((Component) settings.get("PROP_FRM_AF"), "<html>" + message + "</html>", title,
                JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new Object[] { buttonText }, buttonText);
    }
}
