/*
 * Reloads the category total table's data each time the observable it is registered with reports a
 * change; the change argument is ignored.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class RefreshObserver6 implements Observer
{
    private CategoryTotalTablePanel panel;
    
    RefreshObserver6(CategoryTotalTablePanel panel)
    {
        this.panel = panel;
    }
    
    @Override
    public final void update(Observable observable, Object arg)
    {
        this.panel.refreshTableData();
    }
}
