package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Listens for a change in data to fire refresh in the category panel.
 *
 */
final class RefreshObserver2 implements Observer
{
    /** The model whose data may have changed. */
    private ParentCategoryTablePanel model;
    
    /**
     * Constructor.
     * @param model     The model whose data may have changed
     */
    RefreshObserver2(ParentCategoryTablePanel model)
    {
        this.model = model;
    }
    
    /**
     * Listen for data change and update the table.
     */
    public final void update(Observable o, Object arg)
    {
        model.model.load();
    }
}
