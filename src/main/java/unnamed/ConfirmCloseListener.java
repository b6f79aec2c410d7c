/*
 * Confirm handler for the online access dialog. In mode "aA" it closes only if canClose allows.
 * Otherwise it disables closing, and then either checks the embedded code for an unused,
 * trial-expired account or calls parseAndActivate. A successful activation reopens the activation
 * dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmCloseListener implements ActionListener {
    private OnlineAccessDialog owner;

    ConfirmCloseListener(final OnlineAccessDialog onlineAccessDialog) {
        this.owner = onlineAccessDialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        if (this.owner.mode != null && "aA".equals(this.owner.mode)) {
            if (this.owner.canClose()) {
                this.owner.dispose();
            }
        } else {
            this.owner.closeEnabled = false;
            if (this.owner.account.isUnused() && this.owner.account.isTrialExpired() && this.owner.checkEmbeddedCode()) {
                if (this.owner.authFailed) {
                    this.owner.dispose();
                }
            } else if (this.owner.parseAndActivate(0)) {
                this.owner.dispose();
                ActivationDialog.init(this.owner.settings);
            }
        }
    }
}
