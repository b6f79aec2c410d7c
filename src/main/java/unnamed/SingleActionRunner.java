/*
 * Runnable that fires the window's init action once, with an event whose id is this runner's hash
 * code.
 */
package unnamed;

import java.awt.event.ActionEvent;

final class SingleActionRunner implements Runnable {
  private InternalWindow window;

  SingleActionRunner(InternalWindow window) {
    this.window = window;
  }

  @Override
  public final void run() {
    this.window.initAction.actionPerformed(new ActionEvent(this, this.hashCode(), ""));
  }
}
