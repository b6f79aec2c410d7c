/*
 * A Runnable that builds a StartupDialog from the two flags, stores it in the owner's updateDialog
 * field and then shows it, logging a marker before and after each step.
 */
package unnamed;

final class UpdateDialogTask implements Runnable {
    private AppFrame owner;
    private boolean agreeUpgrade;
    private boolean featureComparison;

    UpdateDialogTask(final AppFrame appFrame, final boolean agreeUpgrade, final boolean featureComparison) {
        this.owner = appFrame;
        this.agreeUpgrade = agreeUpgrade;
        this.featureComparison = featureComparison;
    }

    @Override
    public final void run() {
        AppSettings.logMessage("B$01$sWD$___uD_invoked");
        // The dialog is stored on the owner before show() is called, so the frame already refers
        // to it while show() runs.
        this.owner.updateDialog = new StartupDialog(this.owner.properties, this.owner, this.agreeUpgrade, this.featureComparison);
        AppSettings.logMessage("B$01$sWD$___uD_created");
        AppSettings.logMessage("B$01$sWD$___uD_show");
        this.owner.updateDialog.show();
        AppSettings.logMessage("B$01$sWD$___uD_done");
    }
}
