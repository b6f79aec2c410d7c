/*
 * Runnable that has the owning frame build its layout, writing log markers before and after the
 * call.
 */
package unnamed;

final class CheckTask implements Runnable {
    private AppFrame owner;

    CheckTask(final AppFrame appFrame) {
        this.owner = appFrame;
    }

    @Override
    public final void run() {
        AppSettings.logMessage("B$02$sCC$__ldCC_invoked");
        this.owner.buildLayout();
        AppSettings.logMessage("B$02$sCC$_ldCC_Done");
        AppSettings.logMessage("B$02$sCC$_sCC_set_done");
    }
}
