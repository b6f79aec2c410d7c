/*
 * Click handler that stores the opposite of a check box's selection in the owning dialog's
 * settings through PostMessageBase.setShown, so a ticked box stores false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Stores the inverse of the check box state through PostMessageBase.setShown.
 */
final class CheckBoxToggleListener2 implements ActionListener {
    private JCheckBox checkBox;
    private UrlOpenDialog owner;

    CheckBoxToggleListener2(UrlOpenDialog owner, JCheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Swing has already toggled the box when this fires, so the new state is the one inverted.
        PostMessageBase.setShown(owner.settings, !checkBox.isSelected());
    }
}
