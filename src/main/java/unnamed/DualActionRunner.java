/*
 * Runnable that fires the window's reset action and then its refresh action, in that order, each
 * with a new event whose id is this runner's hash code.
 */
package unnamed;

import java.awt.event.ActionEvent;

final class DualActionRunner implements Runnable {
  private InternalWindow window;

  DualActionRunner(InternalWindow window) {
    this.window = window;
  }

  @Override
  public final void run() {
    this.window.resetAction.actionPerformed(new ActionEvent(this, this.hashCode(), ""));
    this.window.refreshAction.actionPerformed(new ActionEvent(this, this.hashCode(), ""));
  }
}
