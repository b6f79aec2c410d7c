/*
 * Runnable that logs its invocation, then formats a message from application properties and the
 * owner's expiry and last-check dates. It shows that message in an error dialog on the owner
 * frame, with the owner's progress dialog.
 */
package unnamed;

final class BackgroundLauncher implements Runnable {

  private AppContext appContext = null;

  /**
   * Constructor
   *
   */
  BackgroundLauncher(AppContext appContext) {
    this.appContext = appContext;
  }

  @Override
  public final void run() {
    AppSettings.logMessage("I$00$00$___abcGRP_invoked");
    AppFrame outerFrame = appContext.owner;
    AppSettings appContext1 = appContext.owner.properties;
    // Both dates are converted to display form and passed as the message's substitution arguments.
    String message = appContext.owner.properties.formatIdMessage("app.0", AppSettings.getAppProperty("fe28"),
                                               new String[]{AppSettings.getAppProperty("ap5.1"), AppSettings.formatDisplayDate(appContext.owner.settings.getExpiryDate()),
                                                            AppSettings.formatDisplayDate(appContext.owner.settings.getLastCheckDate())});
    AppSettings.getAppProperty("ap5");
    ErrorDialogs.showErrorDialog(outerFrame, appContext1, message, null, false,
                                 appContext.owner.progressDialog, 2);
  }

}
