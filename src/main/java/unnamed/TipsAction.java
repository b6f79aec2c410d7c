/*
 * Fetches the transaction panel stored in the shared context under a fixed key and, if one is
 * there, starts editing its transaction.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class TipsAction extends ApplicationAction
{

    @Override
    public final void actionPerformed(ActionEvent actionevent)
    {
        TransactionPanel transactionpanel;
        if((transactionpanel = (TransactionPanel)context.get("PROP_TP_TP")) != null)
        {
            transactionpanel.editTransaction();
        }
    }

}
