/*
 * Moves the owning wizard dialog back one step on any action event, such as a button press.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrimaryActionListener implements ActionListener {

    private WizardDialog owner;

    PrimaryActionListener(WizardDialog owner) {

        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent de) {
        this.owner.goBack();
    }
}
