/*
 * Toggles the divider of the account view panel held in the shared context, doing nothing if none
 * is stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class RefreshAppPanelAction extends ApplicationAction {

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        AccountViewPanel appPanel = (AccountViewPanel)context.get("PROP_APP_PANEL");
        if(appPanel != null) {
            appPanel.toggleDivider();
        }
    }
}
