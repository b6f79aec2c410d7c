package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Updates the panel's selected statement while the panel is showing.
 */
final class ShowingUpdater
        implements Observer
{
  private StatementMatchPanel owner;

  ShowingUpdater(final StatementMatchPanel owner)
  {
    this.owner = owner;
  }

  public final void update(final Observable observable, final Object arg)
  {
    if (this.owner.isShowing())
    {
      this.owner.setSelectedStatement(arg);
    }
  }
}
