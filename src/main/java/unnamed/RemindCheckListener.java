/*
 * Action listener for a ReminderDialog that stores the "remind" flag as true under "app.26",
 * enables the days combo and saves the combo's current choice.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns the reminders on.
 */
final class RemindCheckListener implements ActionListener {
    private ReminderDialog owner;

    RemindCheckListener(ReminderDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.settings.setIdBoolProperty("app.26", "remind", true);
        owner.daysCombo.setEnabled(true);
        // Saves only the first space-separated word of the trimmed item, so "7 days" stores "7";
        // the selected item must be a String.
        owner.settings.setIdPropertyString("app.26", "days", ((String) owner.daysCombo.getSelectedItem()).trim().split(" ")[0]);
    }
}
