package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class RefreshFocusListener extends FocusAdapter {

  private ColumnEditorPanel owner = null;

  /**
   * Constructor
   *
   */
  RefreshFocusListener(ColumnEditorPanel owner) {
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
    owner.commitEdits();
    owner.refreshView();
  }

}
