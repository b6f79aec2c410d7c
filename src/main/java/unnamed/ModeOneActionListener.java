/*
 * Action listener that, on every event, tells the owning BankMainPanel to select view 1, ignoring
 * the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeOneActionListener implements ActionListener {
    private BankMainPanel owner;

    ModeOneActionListener(BankMainPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.selectView(1);
    }
}
