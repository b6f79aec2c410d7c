/*
 * Cancel handler for the online access dialog: it disposes that dialog, then opens the activation
 * dialog again with the same settings.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener {
    private OnlineAccessDialog owner;

    CancelActionListener(final OnlineAccessDialog onlineAccessDialog) {
        this.owner = onlineAccessDialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.dispose();
        ActivationDialog.init(this.owner.settings);
    }
}
