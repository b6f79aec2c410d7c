/*
 * Action listener on the ReminderDialog's days combo that writes the chosen count to the "days"
 * property under "app.26".
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps the number of days between reminders.
 */
final class RemindDaysListener implements ActionListener {
    private ReminderDialog owner;

    RemindDaysListener(ReminderDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Uses the same parsing as RemindCheckListener: the trimmed item is cut at its first
        // space, so "14 days" becomes "14".
        owner.settings.setIdPropertyString("app.26", "days", ((String) owner.daysCombo.getSelectedItem()).trim().split(" ")[0]);
    }
}
