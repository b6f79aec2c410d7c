package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Updates the panel's period lists on every notification.
 */
final class RefreshObserver3
        implements Observer
{
  private StatementMatchPanel owner;

  RefreshObserver3(final StatementMatchPanel owner)
  {
    this.owner = owner;
  }

  public final void update(final Observable obs, final Object arg)
  {
    owner.updatePeriodLists();
  }
}
