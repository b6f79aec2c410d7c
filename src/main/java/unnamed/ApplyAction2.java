package unnamed;

import java.awt.event.ActionEvent;

/**
 * Action that invokes the account panel stored under PROP_AP_AP.
 *
 */
public final class ApplyAction2 extends ApplicationAction {

  //~ Methods ------------------------------------------------------------------

  // from ActionListener

  @Override
  public final void actionPerformed(ActionEvent e) {

    AccountPanel2 topPanel = (AccountPanel2) context.get("PROP_AP_AP");

    if (topPanel != null) {

      topPanel.deleteAccount();
    }
  }
}
