package unnamed;

import java.util.Observable;

/**
 * Observable whose notifyObservers calls both mark it changed before notifying.
 */
public final class ObservableNotifier extends Observable {
    public final void notifyObservers() {
        this.notifyObservers((Object) null);
    }

    public final void notifyObservers(final Object arg) {
        // Without setChanged, Observable.notifyObservers would skip every observer.
        this.setChanged();
        super.notifyObservers(arg);
    }

}
