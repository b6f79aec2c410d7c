/*
 * Runnable that builds a LicenseUpgradeDialog from the frame's properties, stores it in the
 * frame's cancelDialog field and shows it, logging each step.
 */
package unnamed;

final class DialogOpenTask implements Runnable {
    private AppFrame owner;

    DialogOpenTask(final AppFrame appFrame) {
        this.owner = appFrame;
    }

    @Override
    public final void run() {
        AppSettings.logMessage("B$01$sWD$___abcD_invoked");
        this.owner.cancelDialog = new LicenseUpgradeDialog(this.owner.properties, this.owner);
        AppSettings.logMessage("B$01$sWD$___abcD_created");
        AppSettings.logMessage("B$01$sWD$___abcD_show");
        this.owner.cancelDialog.show();
        AppSettings.logMessage("B$01$sWD$___abcD_done");
    }
}
