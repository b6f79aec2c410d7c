/*
 * Observer that, on each notification, recomputes the owning panel's statement list match ratio
 * and repaints the list.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class RepaintObserver
    implements Observer
{

    private StatementPanel owner;

    RepaintObserver(StatementPanel panel)
    {
        this.owner = panel;
    }

    @Override
    public final void update(Observable observable, Object obj)
    {
        // Notifications that arrive while the panel has no statement list are dropped.
        if(this.owner.statementList != null)
        {
            // The ratio is recomputed before the repaint so the redraw shows the new value.
            this.owner.statementList.updateMatchRatio();
            this.owner.statementList.repaint();
        }
    }

}
