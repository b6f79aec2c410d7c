/*
 * Action that calls deleteWildcard2 on the WildcardPanel stored under PROP_WP_WP, and does nothing
 * when none is stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class WorkPanelAction extends ApplicationAction {
    public final void actionPerformed(final ActionEvent actionEvent) {
        final WildcardPanel panel;
        if ((panel = (WildcardPanel) this.context.get("PROP_WP_WP")) != null) {
            panel.deleteWildcard2();
        }

    }

}
