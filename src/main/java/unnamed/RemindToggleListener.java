/*
 * Action listener that stores the "remind" flag as false under "app.26" and disables the days
 * combo; the saved day count is left unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns the reminders off.
 */
final class RemindToggleListener implements ActionListener {
    private ReminderDialog owner;

    RemindToggleListener(ReminderDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.settings.setIdBoolProperty("app.26", "remind", false);
        owner.daysCombo.setEnabled(false);
    }
}
