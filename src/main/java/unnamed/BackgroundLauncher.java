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
    AppContext2.logMessage("I$00$00$___abcGRP_invoked");
    AppFrame outerFrame = appContext.owner;
    AppContext2 appContext1 = appContext.owner.properties;
    String message = appContext.owner.properties.formatIdMessage("app.0", AppContext2.getAppProperty("fe28"),
                                               new String[]{AppContext2.getAppProperty("ap5.1"), AppContext2.formatArgument(appContext.owner.settings.getAppTitle()),
                                                            AppContext2.formatArgument(appContext.owner.settings.getAppVersion())});
    AppContext2.getAppProperty("ap5");
    ErrorDialogs.showErrorDialog(outerFrame, appContext1, message, null, false,
                                 appContext.owner.progressDialog, 2);
  }

}
