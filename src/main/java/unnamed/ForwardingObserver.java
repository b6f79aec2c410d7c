package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Forwards every update to the observers of its AbstractDataBean.
 */
final class ForwardingObserver implements Observer {
  private AbstractDataBean source;

  /**
   * Creates a new ForwardingObserver upon the specified AbstractDataBean
   *
   * @param source the AbstractDataBean that will be the source
   */
  ForwardingObserver(AbstractDataBean source) {
    this.source = source;
  }

  /**
   * Triggers notification
   *
   * @param o   Observable that becomes notified
   * @param arg the type of listener to notify
   */
  @Override
  public final void update(Observable o, Object arg) {
    this.source.observers.notifyObservers();
  }
}
