package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class TextFieldFocusListener extends FocusAdapter {

  private ColumnEditorPanel owner = null;

  /**
   * Constructor
   *
   */
  TextFieldFocusListener(ColumnEditorPanel owner) {
    super();
    this.owner = owner;
  }

  /**
   * handler
   *
   * @param e FocusEvent
   */
  @Override
  public final void focusLost(FocusEvent e) {
      owner.columnSettings.getTextValues()[owner.columnIndex] = owner.valueField.getText();
    owner.notifyChanged();
  }

}
