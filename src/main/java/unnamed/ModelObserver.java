package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Refresh all report menu panel actions when the observed data changes.
 *  
 */
final class ModelObserver implements Observer 
{

    /** Data source. */
    private ReportMenuPanel model;
    
    /**
     * Constructor requires data souce.
     * 
     * @param model     The report menu panel to refresh
     */
    ModelObserver(ReportMenuPanel model)
    {
        
        this.model = model;
    }
    
    /**
     * For refreshing report menu items.
     */
    public final void update(Observable arg0, Object arg1) 
    {
        // Any notification refreshes the actions. The observable and its argument are ignored.
        model.updateReportActions();        
    }

}
