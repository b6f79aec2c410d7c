package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Observer that refreshes the given table model when it is notified.
 *
 */
public final class RefreshObserver5 implements Observer
{
  private AbstractRecordTableModel target;

  // Constructor
  protected RefreshObserver5(AbstractRecordTableModel target)
  {
    this.target = target;
  }

  /**
   *  Action has been completed so update all the stuff
   *  on the screen to just do a refresh.
   */
  public final void update(Observable sender, Object data)
  {
    target.load();
  }
}
