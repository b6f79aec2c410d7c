/*
 * Shows the tips options dialog and sets its start mode from the action command of the triggering
 * event.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * Action to show the TipsOptionsDialog
 *
 **/
 public final class OpenSettingsAction extends ApplicationAction {

  /**
  * Enables users to specify tips options
  *
  */
  @Override
  public final void actionPerformed(ActionEvent e) {

    TipsOptionsDialog tipsDialog = (TipsOptionsDialog) context.get("PROP_GTTNGSTRTDLG");

    // On first use no dialog is stored, so the frame is asked to show it under the same key, and
    // the dialog is then fetched again.
    if(tipsDialog == null) {
      ((AppFrame) context.get("PROP_FRM_AF")).showDialog("PROP_GTTNGSTRTDLG");
      tipsDialog = (TipsOptionsDialog)context.get("PROP_GTTNGSTRTDLG");
    }
    if(tipsDialog != null) {
     tipsDialog.setStartMode(e.getActionCommand());
     tipsDialog.show();
    }
  }
}
