/*
 * Keeps the tip dialog's show-on-startup setting in step with a check box: each action event
 * copies the box's current selection into the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class CheckBoxListener implements ActionListener {
    private JCheckBox checkBox = null;
    private TipOfTheDayDialog target = null;

    CheckBoxListener(TipOfTheDayDialog target, JCheckBox checkBox) {
        this.target = target;
        this.checkBox = checkBox;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent) {
        target.setShowOnStartup(checkBox.isSelected());
    }
}
