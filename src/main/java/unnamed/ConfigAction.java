package unnamed;

import java.awt.event.ActionEvent;

public final class ConfigAction extends ApplicationAction {

  /**
   * perform the action
   *
   * @param e ActionEvent
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    WorkbookFileActions.exportWorkbook(context, admin, "FF_C");
  }
}
