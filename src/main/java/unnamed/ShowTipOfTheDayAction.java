/*
 * Shows the dialog stored under "PROP_TPOTDD_TPOTDD", and asks the frame to create it first when
 * nothing is stored yet.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ShowTipOfTheDayAction
        extends ApplicationAction
{
  public final void actionPerformed(final ActionEvent e)
  {
    TipOfTheDayDialog tipDialog;

    if ((tipDialog = (TipOfTheDayDialog) this.context.get("PROP_TPOTDD_TPOTDD")) == null)
    {
      ((AppFrame) this.context.get("PROP_FRM_AF")).showDialog("PROP_TPOTDD_TPOTDD");
      tipDialog = (TipOfTheDayDialog) this.context.get("PROP_TPOTDD_TPOTDD");
    }

    // The null check remains because the frame may still have stored nothing under that key.
    if (tipDialog != null) tipDialog.show();
  }
}
