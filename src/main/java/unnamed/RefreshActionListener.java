/*
 * Action listener that asks the panel's owner to recompute the state of its Next and Finish
 * buttons each time the bound control fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener {
    private LicenseAgreementPanel owner;

    RefreshActionListener(final LicenseAgreementPanel licenseAgreementPanel) {
        this.owner = licenseAgreementPanel;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.owner.refreshNextButton();
        this.owner.owner.refreshFinishButton();
    }
}
