/*
 * Advances the frame's progress dialog by one tick, then configures the frame from its properties,
 * logging before and after.
 */
package unnamed;

final class InitRunnable implements Runnable {

  private AppFrame appFrame = null;

  /**
   * Constructor
   *
   * @param appoF AppFrame
   */
  InitRunnable(AppFrame appoF) {
    this.appFrame = appoF;
  }

  /**
   * run
   */
  @Override
  public final void run() {
    // The progress dialog is optional, and the tick is skipped when none is set.
    if (appFrame.progressDialog != null) {
      appFrame.progressDialog.fireTick();
    }

    AppSettings.logMessage("I$00$__iP_invoked");
    appFrame.configure(appFrame.properties);
    AppSettings.logMessage("I$00$__iP_Done");
  }

}
