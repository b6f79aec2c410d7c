/*
 * Closes the execute dialog: runs auto matching on its list view, repaints the main frame stored
 * in settings, then hides the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseFrameAction
        implements ActionListener
{
  private ExecuteDialog owner;

  CloseFrameAction(final ExecuteDialog owner)
  {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent ae)
  {
    owner.listView.runAutoMatching();
    ((AppFrame) owner.settings.get("PROP_FRM_AF")).repaint();
    owner.hide();
  }
}
