/*
 * Forwards any update it observes to the monitor. It first marks the monitor's list as changed,
 * then notifies the monitor's list observable if one is set.
 */
package data.outofsynch;

import java.util.Observable;
import java.util.Observer;

final class MonitorForwarder implements Observer {
    private OutOfSynchMonitor monitor;

    MonitorForwarder(OutOfSynchMonitor owner) {
        this.monitor = owner;
    }

    public final void update(Observable o, Object arg) {
        // Flag the list as changed and notify its observers.
        monitor.markListChanged();

        if (monitor.listObservable != null)
            monitor.listObservable.notifyObservers();
    }
}
