/*
 * Action that selects row 0 of the transaction panel stored in the shared context, and does
 * nothing when no panel is stored there.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ShowTypesAction extends ApplicationAction
{
    public ShowTypesAction()
    {
    }

    public void actionPerformed(ActionEvent event)
    {
        TransactionPanel panel = (TransactionPanel) context.get("PROP_TP_TP");
        if (panel != null)
        {
            panel.setTableRow(0);
        }
    }
}
