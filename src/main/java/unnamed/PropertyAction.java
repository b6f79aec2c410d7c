/*
 * Looks up the transaction panel stored under PROP_TP_TP in the context and asks it to add a
 * transaction; it does nothing when none is stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class PropertyAction extends ApplicationAction {
    public final void actionPerformed(ActionEvent ae) {
        TransactionPanel tp = null;
        if ((tp = (TransactionPanel) context.get("PROP_TP_TP")) != null)
            tp.addTransaction();
    }
}
