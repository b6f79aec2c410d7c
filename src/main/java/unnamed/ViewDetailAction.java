/*
 * Moves the TransactionPanel stored under "PROP_TP_TP" to table row 1, and does nothing when no
 * panel is stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ViewDetailAction extends ApplicationAction
{
    public ViewDetailAction()
    {
    }

    public void actionPerformed(ActionEvent event)
    {
        TransactionPanel panel = (TransactionPanel) context.get("PROP_TP_TP");
        if (panel != null)
        {
            panel.setTableRow(1);
        }
    }
}
