package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public final class RegisterAction extends ApplicationAction {

/* actionPerformed
 *
 * points the help at the registration page and opens it
 */
  @Override
  public final void actionPerformed(ActionEvent e) {
    MenuBuilder actionManager = (MenuBuilder)context.get("PROP_MS_AMS");
    HelpWindow.setContextHelp(context, "howtoregister.html", HelpWindow.FALSE_VALUE);
    Action helpAction = actionManager.getActions().getAction("MA_HCA");
    helpAction.actionPerformed(new ActionEvent(this, hashCode(), ""));
  }
}
