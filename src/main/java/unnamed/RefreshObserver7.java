/*
 * Observer that ignores the notifying object and argument, and asks the owning statement panel to
 * refresh its title on each update.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class RefreshObserver7
    implements Observer
{

    private StatementPanel owner;

    RefreshObserver7(StatementPanel panel)
    {
        this.owner = panel;
    }

    @Override
    public final void update(Observable observable, Object obj)
    {
        owner.updateTitle();
    }

}
