/*
 * Action that quits the application through WorkbookFileActions, passing its context.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ReportAction extends ApplicationAction {
   @Override
   public final void actionPerformed(ActionEvent event) {
      WorkbookFileActions.quitApplication(this.context);
   }
}
