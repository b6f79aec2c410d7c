package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 *
 * Observer that marks the panel changed and reloads its table model
 *
 */
final class RefreshObserver9 implements Observer {

  private CategoryTablePanel panel = null;

  /**
   * Constructor
   *
   */
  RefreshObserver9(CategoryTablePanel panel) {
    this.panel = panel;
  }

  /**
   * Observer method
   *
   * @param o Observable
   * @param arg Object
   */
  @Override
  public final void update(Observable o, Object arg) {
    // The panel is marked changed before the reload, so the flag is set even if the load throws.
    CategoryTablePanel.markDataChanged(panel, true);
    panel.model.load();
  }

}
