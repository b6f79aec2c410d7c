/*
 * Action that calls addStatement on the statement panel stored in the shared context, and does
 * nothing when no panel is stored there.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ShowSplitsAction extends ApplicationAction
{
    public ShowSplitsAction()
    {
    }

    public void actionPerformed(ActionEvent event)
    {
        StatementPanel panel = (StatementPanel) context.get("PROP_SP_SP");
        if (panel != null)
        {
            panel.addStatement();
        }
    }
}
