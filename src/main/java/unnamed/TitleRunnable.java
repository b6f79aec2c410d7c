package unnamed;

import java.awt.KeyboardFocusManager;

final class TitleRunnable implements Runnable {

  private AppFrame appFrame = null;

  /**
   * Constructor
   *
   */
  TitleRunnable(AppFrame appF) {
    super();
    this.appFrame = appF;
  }

  /**
   * run
   */
  @Override
  public final void run() {
    AppContext2.logMessage("I$01$___iFRM_01_invoked");
    AppContext2.logMessage("I$01$___aP_init_btICN");
    appFrame.properties.loadButtonIcons();

    AppContext2.logMessage("I$01$___set_ttl");
    appFrame.setTitle(appFrame.getTitle(AppContext2.getMessage("new.filename")));

    AppContext2.logMessage("I$01$___aP_create_fwKY");
 appFrame.properties.setForwardKeys(appFrame.getFocusTraversalKeys
                                       (KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));

    AppContext2.logMessage("I$01$__iFRM_01_Done");
  }
}
