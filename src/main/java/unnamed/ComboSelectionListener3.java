/*
 * On a combo selection, stores the chosen item as the order of the current column's date filter,
 * then refreshes the owner's type fields.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComboSelectionListener3 implements ActionListener {

  private ColumnSelectionPanel owner = null;

  /**
   * Constructor
   *
   */
  ComboSelectionListener3(ColumnSelectionPanel owner) {
    this.owner = owner;
  }

  /**
   * handler
   *
   * @param e ActionEvent
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
      // Writes into the shared settings array at the owner's columnIndex. The selected item must
      // be a String.
      owner.columnSettings.getDateFilters()[owner.columnIndex].setOrder( (String) owner.typeCombo.getSelectedItem());
    owner.updateTypeFields();
  }

}
