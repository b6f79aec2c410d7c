package unnamed;

import java.awt.event.ActionEvent;

public final class ConfigAction extends BaseAction {

  /**
   * perform the action
   *
   * @param e ActionEvent
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    BackupFS.exportWorkbook(context, admin, "FF_C");
  }
}
