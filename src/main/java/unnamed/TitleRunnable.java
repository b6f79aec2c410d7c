/*
 * Runs frame setup steps in a fixed order, logging each one: load the button icons, set the title
 * from the formatted new-file name, then hand the frame's forward focus traversal keys to the
 * properties.
 */
package unnamed;

import java.awt.KeyboardFocusManager;

final class TitleRunnable implements Runnable {

  private AppFrame appFrame = null;

  /**
   * Constructor
   *
   */
  TitleRunnable(AppFrame appF) {
    this.appFrame = appF;
  }

  /**
   * run
   */
  @Override
  public final void run() {
    AppSettings.logMessage("I$01$___iFRM_01_invoked");
    AppSettings.logMessage("I$01$___aP_init_btICN");
    appFrame.properties.loadButtonIcons();

    AppSettings.logMessage("I$01$___set_ttl");
    appFrame.setTitle(AppFrame.formatTitle(appFrame, AppSettings.getMessage("new.filename")));

    AppSettings.logMessage("I$01$___aP_create_fwKY");
 // Passes the frame's current forward traversal key set to the properties object.
 appFrame.properties.setForwardKeys(appFrame.getFocusTraversalKeys
                                       (KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));

    AppSettings.logMessage("I$01$__iFRM_01_Done");
  }
}
