/*
 * Clears the matches of the transaction panel stored under PROP_TP_TP, and does nothing when the
 * context holds no such panel.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * Clears the matches of the transaction panel
 */
public final class ReloadTransactionsAction extends ApplicationAction {
    public ReloadTransactionsAction() {
    }

    /**
     * @see ActionListener#actionPerformed
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        TransactionPanel panel = (TransactionPanel) context
                .get("PROP_TP_TP");
        if (panel != null) {
            panel.clearMatches();
        }
    }
}
