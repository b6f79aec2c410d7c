package data.outofsynch;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import unnamed.Selectable;

/**
 * Use this in place of a <code>ArrayList</code> to track additions to and
 * removals from a list, so that list observers can be told when to refresh.
 */
public class OutOfSynchList implements OutOfSynchSource, Serializable {
    static final long serialVersionUID = 1L;

    /**
     * The value returned by <code>getMonitor()</code>. It is not serialized
     * and is rebuilt when the list is read back.
     */
    private transient OutOfSynchMonitor monitor;

    public void clearOutOfSynchMonitor() {
        monitor = null;
    }

    public void initOutOfSynchMonitor() {
        monitor = new OutOfSynchMonitor();
    }

    public OutOfSynchMonitor getMonitor() {
        return monitor;
    }

    /**
     * The list being wrapped.
     */
    private List list;

    /**
     * Wraps a new, empty <code>ArrayList</code>.
     */
    public OutOfSynchList() {
        this(new ArrayList());
    }

    /**
     * Wraps the given list.
     *
     * <p>Example:
     * <pre>
     * OutOfSynchList X = new OutOfSynchList(new Vector());
     * OutOfSynchList Y = new OutOfSynchList(new LinkedList());
     * </pre>
     */
    public OutOfSynchList(List list) {
        this.list = list;
        initOutOfSynchMonitor();
    }

    public static final int sizeOfList(OutOfSynchList list) {
        if (list == null)
            return 0;
        if (list.getList() == null)
            return 0;
        return list.getList().size();
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public int size() {
        return list.size();
    }

    public Iterator iterator() {
        return list.iterator();
    }

    public boolean contains(Object o) {
        return list.contains(o);
    }

    public void add(OutOfSynchSource o) {
        list.add(o);
        addListeners(o);
        monitor.markAllChanged();
    }

    public void addInBatchMode(OutOfSynchSource o) {
        list.add(o);
        addListeners(o);
    }

    public boolean remove(OutOfSynchSource o) {
        deleteListeners(o);
        boolean b = list.remove(o);
        monitor.markAllChanged();
        return b;
    }

    public void deleteAllItems() {
        for (Iterator i = list.iterator(); i.hasNext();) {
            OutOfSynchSource nextItem = (OutOfSynchSource) i.next();

            // Internal transactions are kept in the list.
            if (nextItem instanceof Selectable)
                continue;

            deleteListeners(nextItem);
            i.remove();
        }

        monitor.markAllChanged();
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        initOutOfSynchMonitor();
        in.defaultReadObject();
        setListeners();
    }

    public void setListeners() {
        for (Iterator i = list.iterator(); i.hasNext();)
            addListeners((OutOfSynchSource) i.next());
    }

    public void addListeners(OutOfSynchSource o) {
        o.getMonitor().addListObserver(monitor.getForwarder());
    }

    public void deleteListeners(OutOfSynchSource o) {
        o.getMonitor().removeListObserver(monitor.getForwarder());
    }

    public void setListenersOnAllItems(Observer generalObserver,
                                       Map specificObserverMap) {
        if (generalObserver == null && specificObserverMap == null)
            return;

        for (Iterator i = list.iterator(); i.hasNext();) {
            OutOfSynchMonitor localMonitor
                    = ((OutOfSynchSource) i.next()).getMonitor();

            // P R O C E S S   T H E   G E N E R A L   O B S E R V E R
            if (generalObserver != null)
                localMonitor.addMainObserver(generalObserver);

            if (specificObserverMap != null)
                for (Iterator j = specificObserverMap.keySet().iterator();
                     j.hasNext();) {
                    String nextKey = (String) j.next();
                    Observer nextValue = null;
                    if ((nextValue = (Observer) specificObserverMap
                            .get(nextKey)) == null)
                        continue;
                    localMonitor.addNamedObserver(nextKey, nextValue);
                }
        }
    }
}
