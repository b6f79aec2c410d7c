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
            OnlineAccessDialog.access$1100(this.owner, false);
            if (this.owner.account.isUnused() && this.owner.account.isTrialExpired() && OnlineAccessDialog.access$1300(this.owner)) {
                if (this.owner.authFailed) {
                    this.owner.dispose();
                }
            } else if (OnlineAccessDialog.access$1500(this.owner, 0)) {
                this.owner.dispose();
                ActivationDialog.init(this.owner.settings);
            }
        }
    }
}
