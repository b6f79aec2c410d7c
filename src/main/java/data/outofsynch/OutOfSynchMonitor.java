/*
 * Tracks changes to one data object through lazily built Observable notifiers: one per name, one
 * main notifier and one list notifier. The mark methods only flag notifiers as changed, and the
 * notify methods then deliver only from flagged notifiers, so a mark call must come before a
 * notify call for anything to reach observers. Each notify clears that notifier's flag, so
 * notifying again without a new mark sends nothing. OutOfSynchList registers this monitor's
 * forwarder on each item's list notifier and marks its own monitor when items are added or
 * removed.
 */
package data.outofsynch;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observer;

public final class OutOfSynchMonitor {
    private transient Map namedObservables;

    private transient ChangeNotifier mainObservable;

    transient ChangeNotifier listObservable;

    private transient Observer forwarder;

    /**
     * Flags the named notifier if one exists, then always flags main and list as well; for an
     * unknown name, or before any named observer exists, only main and list are flagged.
     */
    public final void markChanged(String name) {
        ChangeNotifier notifier = null;

        if (namedObservables != null)
            if ((notifier = (ChangeNotifier) namedObservables.get(name))
                    != null) {
                notifier.setChanged();
            }

        markAllChanged();
    }

    /**
     * Flags main and then list; a notifier that was never created is skipped, since it has no
     * observers.
     */
    public final void markAllChanged() {
        if (mainObservable != null)
            mainObservable.setChanged();
        markListChanged();
    }

    public final void markListChanged() {
        if (listObservable != null)
            listObservable.setChanged();
    }

    /**
     * Delivers in a fixed order: every named notifier, then main, then list.
     */
    public final void notifyAllObservers() {
        if (namedObservables != null)
            for (Iterator i = namedObservables.keySet().iterator();
                 i.hasNext();)
                notifyNamedObservers((String) i.next());

        notifyMainObservers();

        if (listObservable != null)
            listObservable.notifyObservers();
    }

    public final void notifyNamedObservers(String name) {
        if (namedObservables == null)
            return;

        ChangeNotifier notifier = null;

        if ((notifier = (ChangeNotifier) namedObservables.get(name))
                != null) {
            notifier.notifyObservers();
        }
    }

    public final void notifyMainObservers() {
        if (mainObservable != null)
            mainObservable.notifyObservers();
    }

    /*
     ***************************************************************************
     *
     * [1] The map of named observables is only created when it is first
     * needed.
     *
     * [2] Each named observable is likewise built on demand.
     *
     ***************************************************************************
     */

    private synchronized ChangeNotifier getOrCreateNamedObservable(String name) {
        // [1]
        if (namedObservables == null)
            namedObservables = new HashMap();

        ChangeNotifier notifier = null;

        // [2]
        if ((notifier = (ChangeNotifier) namedObservables.get(name))
                == null) {
            notifier = new ChangeNotifier(this);
            namedObservables.put(name, notifier);
        }

        return notifier;
    }

    public final void addNamedObserver(String name,
                                       Observer observer) {
        ChangeNotifier notifier
                = getOrCreateNamedObservable(name);

        notifier.addObserver(observer);
    }

    /**
     * An unknown name gets an empty notifier built before the removal, so the map can also grow on
     * removals.
     */
    public final void removeNamedObserver(String name,
                                          Observer observer) {
        ChangeNotifier notifier
                = getOrCreateNamedObservable(name);

        notifier.deleteObserver(observer);
    }

    private synchronized void ensureMainObservable() {
        if (mainObservable == null)
            mainObservable = new ChangeNotifier(this);
    }

    public final void addMainObserver(Observer observer) {
        ensureMainObservable();
        mainObservable.addObserver(observer);
    }

    private synchronized void ensureListObservable() {
        if (listObservable == null)
            listObservable = new ChangeNotifier(this);
    }

    public final void addListObserver(Observer observer) {
        ensureListObservable();
        listObservable.addObserver(observer);
    }

    public final void removeListObserver(Observer observer) {
        ensureListObservable();
        listObservable.deleteObserver(observer);
    }

    /**
     * Built once and then reused, so the same forwarder instance that was added to an item's list
     * notifier can later be removed from it.
     */
    public final synchronized Observer getForwarder() {
        if (forwarder == null)
            forwarder = new MonitorForwarder(this);
        return forwarder;
    }
}
