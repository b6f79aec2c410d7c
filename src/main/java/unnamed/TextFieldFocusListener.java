/*
 * On focus loss, stores the text field's content as the current column's currency entry, then
 * notifies the owner.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class TextFieldFocusListener extends FocusAdapter {

  private ColumnSelectionPanel owner = null;

  /**
   * Constructor
   *
   */
  TextFieldFocusListener(ColumnSelectionPanel owner) {
    this.owner = owner;
  }

  /**
   * handler
   *
   * @param e FocusEvent
   */
  @Override
  public final void focusLost(FocusEvent e) {
      // The text is stored as typed. RowNumberTableModel later passes this entry to parseAmount as
      // the field format.
      owner.columnSettings.getCurrencies()[owner.columnIndex] = owner.valueField.getText();
    owner.notifyChanged();
  }

}
