/*
 * Observer that, on any notification, asks the owning BankMainPanel to update its account actions,
 * ignoring the source and argument.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class RefreshObserver8 implements Observer {
    private BankMainPanel owner;

    RefreshObserver8(BankMainPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void update(Observable o, Object arg) {
        owner.updateAccountActions();
    }
}
