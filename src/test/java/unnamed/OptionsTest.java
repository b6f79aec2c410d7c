/*
 * Tests that View > Options changes the date format used across the program. A timer picks the
 * year-month-day pattern in the options dialog and presses OK. The test then checks both the
 * stored user property and the output of the global date formatter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

public class OptionsTest {
    /**
     * Searches depth first and returns the first combo box found, or null when there is none.
     */
    static JComboBox comboBox(Container container) {
        for (Component component : container.getComponents()) {
            JComboBox found = component instanceof JComboBox ? (JComboBox) component
                    : component instanceof Container ? comboBox((Container) component) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test(timeout = 60000)
    public void optionsChangeTheDateFormatThatDatesAreShownIn() throws Exception {
        final SettingsFrame frame = FrameStartTest.startAsNewUser();
        final AppSettings settings = frame.properties;
        // A new user's format shows 5 January 2026 as day/month/year.
        assertEquals("05/01/2026", AppSettings.getDateFormat().format(new Date(ImportTest.day(2026, 1, 5))));
        // View > Options: the user picks year-month-day and presses OK
        Timer user = new Timer(200, e -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof DisplayOptionsDialog && window.isShowing()) {
                    // Selects the format object that findDateFormat returns for the pattern, not
                    // the pattern text itself.
                    comboBox((Container) window).setSelectedItem(AppSettings.findDateFormat("yyyy-MM-dd"));
                    FrameStartTest.click((Container) window, settings.getButtonText(0));
                }
            }
        });
        user.start();
        // Blocks on the event thread until the timer has pressed OK in the dialog the action
        // opens.
        SwingUtilities.invokeAndWait(() -> frame.menuCommands.getAction("MA_VOA").actionPerformed(new ActionEvent(frame, 0, "")));
        user.stop();
        frame.dispose();
        // The chosen pattern is saved as a user property.
        assertEquals("yyyy-MM-dd", settings.getUserProperty("user.date.format"));
        // Afterwards the same date is shown as 2026-01-05.
        assertEquals("2026-01-05", AppSettings.getDateFormat().format(new Date(ImportTest.day(2026, 1, 5))));
    }
}
