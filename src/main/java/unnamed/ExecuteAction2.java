/*
 * Binds a UI action to a workbook export, passing the inherited context and admin fields through
 * unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * Action that calls WorkbookFileActions.exportWorkbook with "FF_X".
 */
public final class ExecuteAction2 extends ApplicationAction {

    @Override
    public final void actionPerformed(ActionEvent event) {
        WorkbookFileActions.exportWorkbook(context, admin, "FF_X");
    }
}
