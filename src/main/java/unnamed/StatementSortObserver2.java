package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Updates the panel's period lists when the statement sort option is enabled.
 */
final class StatementSortObserver2
        implements Observer
{
  private StatementMatchPanel owner;

  StatementSortObserver2(final StatementMatchPanel owner)
  {
    this.owner = owner;
  }

  public final void update(final Observable obs, final Object arg)
  {
    if (this.owner.settingsProvider.containsItem("OPTION_STMSRTORD"))
      owner.updatePeriodLists();
  }
}
