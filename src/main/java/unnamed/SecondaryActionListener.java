/*
 * Cancels the owning wizard dialog on any action event it receives, such as a button press.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondaryActionListener implements ActionListener {

    private WizardDialog owner;

    SecondaryActionListener(WizardDialog owner) {

        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent de) {
        
        this.owner.cancel();
    }
}
