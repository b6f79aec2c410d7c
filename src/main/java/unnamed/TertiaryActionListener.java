/*
 * Moves the owning wizard dialog forward one step on any action event, such as a button press.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TertiaryActionListener implements ActionListener {

    private WizardDialog owner;

    TertiaryActionListener(WizardDialog owner) {

        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent de) {
        this.owner.goForward();
    }
}
