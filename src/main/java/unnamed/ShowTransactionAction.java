/*
 * Switches the main panel's card to the transactions, which also moves the main panel's view
 * selector to 1.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * Show the transaction panel card
 */
public final class ShowTransactionAction extends ApplicationAction {
    public ShowTransactionAction() {
    }

    /**
     * @see ActionListener#actionPerformed
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        AccountViewPanel panel = (AccountViewPanel) context.get("PROP_APP_PANEL");
        // Does nothing while no panel is stored.
        if (panel != null) {
            panel.showCard("CARD_TRANSACTION_PANEL");
        }
    }
}
