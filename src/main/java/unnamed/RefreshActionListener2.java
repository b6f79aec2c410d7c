/*
 * On any action, runs the dialog's own actionListener, then updates the dialog's content and
 * repaints it, in that order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener2 implements ActionListener {
    private AdDialog panel;

    RefreshActionListener2(AdDialog dialog) {
        this.panel = dialog;
    }

    public final void actionPerformed(final ActionEvent actionEvent) {
        // The forwarded event uses this listener as its source, its hash code as the ID, and an
        // empty command.
        this.panel.actionListener.actionPerformed(new ActionEvent(this, this.hashCode(), ""));
        this.panel.updateContent();
        this.panel.repaint();
    }
}
