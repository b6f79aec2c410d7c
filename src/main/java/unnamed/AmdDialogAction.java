package unnamed;

import java.awt.event.ActionEvent;

/**
 * Action to show the dialog stored under PROP_AMD_AMD, creating it first if
 * needed.
 *
 */
public final class AmdDialogAction extends ApplicationAction {

  //~ Methods ------------------------------------------------------------------

  // from ActionListener

  @Override
  public final void actionPerformed(ActionEvent e) {

    ExecuteDialog aboutDialog = (ExecuteDialog) context.get("PROP_AMD_AMD");

    if (aboutDialog == null) {
      ((AppFrame) context.get("PROP_FRM_AF")).showDialog("PROP_AMD_AMD");

      aboutDialog = (ExecuteDialog) context.get("PROP_AMD_AMD");
    }

    if (aboutDialog != null) {
      aboutDialog.show();
    }
  }
}
