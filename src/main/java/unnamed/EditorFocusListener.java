/*
 * Forwards focus loss in the editor to the owner's focusLostHandler, the same handler that
 * EditorActionListener uses.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class EditorFocusListener extends FocusAdapter {

  private ColumnSelectionPanel owner = null;

  /**
   * Constructor
   *
   */
  EditorFocusListener(ColumnSelectionPanel owner) {
    this.owner = owner;
  }

  /**
   * handler
   *
   * @param e FocusEvent
   */
  @Override
  public final void focusLost(FocusEvent e) {
    owner.focusLostHandler(e);
  }

}
