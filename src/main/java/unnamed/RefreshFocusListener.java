/*
 * On focus loss, commits the owner's pending edits and then refreshes its view, in the same order
 * as RefreshActionListener3.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class RefreshFocusListener extends FocusAdapter {

  private ColumnSelectionPanel owner = null;

  /**
   * Constructor
   *
   */
  RefreshFocusListener(ColumnSelectionPanel owner) {
    this.owner = owner;
  }

  /**
   * handler
   *
   * @param e FocusEvent
   */
  @Override
  public final void focusLost(FocusEvent e) {
    owner.commitEdits();
    owner.refreshView();
  }

}
