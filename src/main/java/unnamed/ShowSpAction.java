/*
 * Opens the statement panel from the shared context for editing, and does nothing when no panel is
 * stored there.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ShowSpAction extends ApplicationAction {
  @Override
  public final void actionPerformed(ActionEvent event) {
    StatementPanel panel;
    if ((panel = (StatementPanel)this.context.get("PROP_SP_SP")) != null) {
      panel.editStatement();
    }

  }
}
