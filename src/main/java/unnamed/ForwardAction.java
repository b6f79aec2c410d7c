/*
 * Action that opens a workbook through WorkbookFileActions, passing the inherited context, admin
 * object and a fixed key.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ForwardAction extends ApplicationAction
{
    // Construction
    public ForwardAction()
    {
    }

    public void actionPerformed(ActionEvent event)
    {
        WorkbookFileActions.openWorkbook(context, admin, "FF_X");
    }
}
