package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes the newly selected statement on to the panel's statement observers.
 */
final class SelectionNotifier
        implements ItemListener
{
  private StatementMatchPanel owner;

  SelectionNotifier(final StatementMatchPanel owner)
  {
    this.owner = owner;
  }

  public final void itemStateChanged(final ItemEvent evt)
  {
    if (evt.getStateChange() == ItemEvent.SELECTED)
    {
      this.owner.statementObservable.notifyObservers(owner.statementCombo.getSelectedItem());
    }
  }
}
