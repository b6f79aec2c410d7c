/*
 * Handles File|Open by passing the inherited context and admin to WorkbookFileActions.openWorkbook
 * with the tag FF_O.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * Performs the File|Open action.
 */
public final class FileOpenAction extends ApplicationAction {
    @Override
    public final void actionPerformed(ActionEvent event) {
        WorkbookFileActions.openWorkbook(this.context, this.admin, "FF_O");
    }
}
