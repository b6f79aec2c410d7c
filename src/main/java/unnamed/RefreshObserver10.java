/*
 * Makes a transaction panel re-run refreshPeriods whenever the observed object notifies, ignoring
 * which object fired and any argument passed.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class RefreshObserver10 implements Observer {
    private TransactionPanel owner;
    RefreshObserver10(TransactionPanel owner) {
        this.owner = owner;
    }

    // Refreshes the owner on any change
    @Override
    public final void update(Observable o, Object arg) {

        owner.refreshPeriods();
    }
}
