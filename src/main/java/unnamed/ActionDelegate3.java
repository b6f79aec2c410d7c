/*
 * Button listener that forwards every action event to the owning wizard dialog's goBack, ignoring
 * the event's contents.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegate3
        implements ActionListener
{
  private WizardDialog owner;

  ActionDelegate3(final WizardDialog owner)
  {
    this.owner = owner;
  }

  public final void actionPerformed(final ActionEvent e)
  {
    owner.goBack();
  }
}
