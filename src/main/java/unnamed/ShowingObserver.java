package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Updates the panel's statement combo while the panel is showing.
 */
final class ShowingObserver
        implements Observer
{
  private StatementMatchPanel owner;

  ShowingObserver(final StatementMatchPanel owner)
  {
    this.owner = owner;
  }

  public final void update(final Observable observable, final Object arg)
  {
    if (owner.isShowing())
    {
      owner.setAccountSelection(arg);
    }
  }
}
