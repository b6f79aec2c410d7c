package unnamed;

import java.awt.event.ActionEvent;

/**
 * Show the period totals over all periods for a given year.
 *  
 */
public final class ShowYearlyTotalsAction extends ApplicationAction 
{
    /**
     * Show the yearly totals dialog, having the main frame create it first if needed.
     * 
     * @param event     The action event
     */
    public final void actionPerformed(ActionEvent event)
    {
        TransactionDialog dlg = (TransactionDialog)context.get("PROP_YT_YRTLS");
        
        if(dlg == null)
        {
            AppFrame mainFrame = (AppFrame)context.get("PROP_FRM_AF");
            mainFrame.showDialog("PROP_YT_YRTLS");
            dlg = (TransactionDialog)context.get("PROP_YT_YRTLS");
        }
        
        if(dlg != null)
            dlg.show();
    }
}
