/*
 * Lets an ActionHandler receive action events by passing each event unchanged to its forwardAction
 * method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Forwards action events to the owning handler.
final class SortListener implements ActionListener {
    private ActionHandler owner;
    SortListener(ActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.forwardAction(e);
    }
}
