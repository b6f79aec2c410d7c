package unnamed;

final class InitRunnable implements Runnable {

  private AppFrame appFrame = null;

  /**
   * Constructor
   *
   * @param appoF AppFrame
   */
  InitRunnable(AppFrame appoF) {
    super();
    this.appFrame = appoF;
  }

  /**
   * run
   */
  @Override
  public final void run() {
    if (appFrame.progressDialog != null) {
      appFrame.progressDialog.begin();
    }

    AppContext2.logMessage("I$00$__iP_invoked");
    appFrame.configure(appFrame.properties);
    AppContext2.logMessage("I$00$__iP_Done");
  }

}
