/*
 * When triggered, calls editAccount on the account panel stored in the action context, and does
 * nothing if none is stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ApplyPropertyAction extends ApplicationAction
{
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        AccountPanel2 accountPanel;
        if ((accountPanel = (AccountPanel2)context.get("PROP_AP_AP")) != null) {
            accountPanel.editAccount();
        }
    }
}
