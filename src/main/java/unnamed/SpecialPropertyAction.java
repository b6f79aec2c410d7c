/*
 * When triggered, has the statement panel found in the action context delete statements, and does
 * nothing if no panel is stored there.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class SpecialPropertyAction extends ApplicationAction
{
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        StatementPanel statementPanel;
        if ((statementPanel = (StatementPanel)context.get("PROP_SP_SP")) != null)
        {
            statementPanel.deleteStatements();
        }
    }
}
