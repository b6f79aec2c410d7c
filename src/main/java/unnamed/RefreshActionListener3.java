/*
 * On an action, commits the owner's pending edits before refreshing its view, so the refreshed
 * view shows the committed values.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener3 implements ActionListener {

  private ColumnSelectionPanel owner = null;

  /**
   * Constructor
   *
   */
  RefreshActionListener3(ColumnSelectionPanel owner) {
    this.owner = owner;
  }

  /**
   * handler
   *
   * @param e ActionEvent
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    owner.commitEdits();
    owner.refreshView();
  }

}
