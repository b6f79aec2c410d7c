/*
 * A Runnable that builds a WelcomeDialog from the three flags, stores it in the owner's waitDialog
 * field and then shows it, logging a marker around each step, in the same way as UpdateDialogTask.
 */
package unnamed;

final class WaitDialogTask implements Runnable {
    private AppFrame owner;
    private boolean showLicense;
    private boolean showTrial;
    private boolean showRegister;

    WaitDialogTask(final AppFrame appFrame, final boolean showLicense, final boolean showTrial, final boolean showRegister) {
        this.owner = appFrame;
        this.showLicense = showLicense;
        this.showTrial = showTrial;
        this.showRegister = showRegister;
    }

    @Override
    public final void run() {
        AppSettings.logMessage("B$01$sWD$___wD_invoked");
        // The flags go to WelcomeDialog in license, trial, register order, as received.
        this.owner.waitDialog = new WelcomeDialog(this.owner.properties, this.owner, this.showLicense, this.showTrial, this.showRegister);
        AppSettings.logMessage("B$01$sWD$___wD_created");
        AppSettings.logMessage("B$01$sWD$___wD_show");
        this.owner.waitDialog.show();
        AppSettings.logMessage("B$01$sWD$___wD_done");
    }
}
