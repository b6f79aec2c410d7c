/*
 * Action that calls deleteTransactions on the TransactionPanel stored under PROP_TP_TP, and does
 * nothing when none is stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ToolPanelRefreshAction extends ApplicationAction {
    public final void actionPerformed(final ActionEvent actionEvent) {
        final TransactionPanel panel;
        if ((panel = (TransactionPanel) this.context.get("PROP_TP_TP")) != null) {
            panel.deleteTransactions();
        }
    }

}
