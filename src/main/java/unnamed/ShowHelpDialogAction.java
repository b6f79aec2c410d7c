/*
 * Shows the help window, first asking the main frame to create it under the same settings key when
 * none is stored yet.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ShowHelpDialogAction
        extends ApplicationAction
{
  public final void actionPerformed(final ActionEvent e)
  {
    HelpWindow helpWindow;

    if ((helpWindow = (HelpWindow) this.context.get("PROP_HD_HD")) == null)
    {
      ((AppFrame) this.context.get("PROP_FRM_AF")).showDialog("PROP_HD_HD");
      // Read again after showDialog; if it is still absent, nothing is shown.
      helpWindow = (HelpWindow) this.context.get("PROP_HD_HD");
    }

    if (helpWindow != null) helpWindow.show();
  }
}
