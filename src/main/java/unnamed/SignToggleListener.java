/*
 * When the negative checkbox is toggled, writes -1 (checked) or 1 (unchecked) as the current
 * column's sign rule, then notifies the owner.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SignToggleListener implements ActionListener {

  private ColumnSelectionPanel owner = null;

  /**
   * Constructor
   *
   */
  SignToggleListener(ColumnSelectionPanel owner) {
    this.owner = owner;
  }

  /**
   * handler
   *
   * @param e ActionEvent
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    // Only -1 or 1 is written, so after a toggle the column no longer has sign rule 0, which
    // RowNumberTableModel treats as leaving the text unchanged.
    if (owner.negativeCheckBox.isSelected()) {
        owner.columnSettings.getColumnSigns()[owner.columnIndex] = -1;
    }
    else {
        owner.columnSettings.getColumnSigns()[owner.columnIndex] = 1;
    }
    owner.notifyChanged();
  }

}
