/*
 * Switches the account view panel stored under PROP_APP_PANEL to its statement card, and does
 * nothing when the context holds no such panel.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * Show the statement panel card
 */
public final class ShowStatementPanelAction extends ApplicationAction {
    public ShowStatementPanelAction() {
    }

    /**
     * @see ActionListener#actionPerformed
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        AccountViewPanel panel = (AccountViewPanel) context.get("PROP_APP_PANEL");
        if (panel != null) {
            panel.showCard("CARD_STATEMENT_PANEL");
        }
    }
}
