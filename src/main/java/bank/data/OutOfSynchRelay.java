package bank.data;

import java.util.Observable;
import java.util.Observer;

final class OutOfSynchRelay implements Observer {
    private HCCdMAppDataVersion owner;

    OutOfSynchRelay(HCCdMAppDataVersion owner) {
        this.owner = owner;
    }

    // Passes any update on to the owner's out-of-synch observers.
    public final void update(Observable o, Object arg) {
        owner.notifyOutOfSynchObservers();
    }
}
