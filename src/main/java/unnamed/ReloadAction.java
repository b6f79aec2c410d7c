package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reloads the document unless its events are being ignored.
 */
final class ReloadAction
        implements ActionListener
{
  private AutoCompleteDocument owner;

  ReloadAction(final AutoCompleteDocument owner)
  {
    this.owner = owner;
  }

  public final void actionPerformed(final ActionEvent e)
  {
    if (!this.owner.ignoreEvents) owner.selectFromEnd(0);
  }
}
