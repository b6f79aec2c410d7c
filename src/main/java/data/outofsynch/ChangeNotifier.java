package data.outofsynch;

import java.util.Observable;

final class ChangeNotifier extends Observable {
    ChangeNotifier(OutOfSynchMonitor owner) {
    }

    // Made public so the monitor can flag a change before notifying.
    public final void setChanged() {
        super.setChanged();
    }
}
