/*
 * Forwards every notification from an observed object to the owning panel's statement-action
 * refresh, ignoring the notifying object and its argument.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class AccountPeriodObserver implements Observer {
    private BankMainPanel owner = null;
    
    AccountPeriodObserver(BankMainPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public final void update(Observable observable, Object obj) {
        owner.updateStatementActions();
    }
}
