/*
 * Forwards an action event to the owner's focusLostHandler, so an action in the editor is handled
 * exactly like leaving it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditorActionListener implements ActionListener {

  private ColumnSelectionPanel owner = null;

  /**
   * Constructor
   *
   */
  EditorActionListener(ColumnSelectionPanel owner) {
    this.owner = owner;
  }

  /**
   * handler
   *
   * @param e ActionEvent
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    owner.focusLostHandler(e);
  }

}
