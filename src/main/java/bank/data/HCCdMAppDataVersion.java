/*
 * Carries an integer and a string under the names aDVN and aDMBN, and links them to observer
 * wiring. A lazily created OutOfSynchRelay serves as this object's observer. Two observables are
 * set from outside and notified on request. All three are transient: after deserialization they
 * start null, the relay is rebuilt on the next get, and the observables stay unset until their
 * setters run again.
 */
package bank.data;

import app.io.data.AppDataVersion;

import java.util.Observable;
import java.util.Observer;

import unnamed.BaseFormatter;

public class HCCdMAppDataVersion implements AppDataVersion {
    static final long serialVersionUID = 1L;

    private int aDVN;
    private String aDMBN;

    public HCCdMAppDataVersion() {
    }

    public HCCdMAppDataVersion(int aDVN, String aDMBN) {
        this.aDVN = aDVN;
        this.aDMBN = aDMBN;
    }

    public void setADVN(int advn) {
        aDVN = advn;
    }

    public int getADVN() {
        return aDVN;
    }

    public void setADMBN(String admbn) {
        aDMBN = admbn;
    }

    public String getADMBN() {
        return aDMBN;
    }

    public String toString() {
        return "aDVN=" + aDVN + " aDMBN=" + aDMBN;
    }

    private transient Observer outOfSynchObserver;

    /**
     * Synchronized so that two threads making the first call get one shared relay rather than two;
     * every later call returns that same instance.
     */
    public synchronized Observer getOutOfSynchObserver() {
        if (outOfSynchObserver == null)
            outOfSynchObserver = new OutOfSynchRelay(this);
        return outOfSynchObserver;
    }

    /**
     * Always returns null, so callers get no exportable formatter from this type.
     */
    public BaseFormatter getExportableData() {
        return null;
    }

    private transient Observable outOfSynchObservable;

    public void setOutOfSynchObservable(Observable outOfSynchObservable) {
        this.outOfSynchObservable = outOfSynchObservable;
    }

    /**
     * java.util.Observable delivers notifyObservers only when its changed flag is set, and this
     * class never sets that flag itself; while no observable is set, the call does nothing.
     */
    public void notifyOutOfSynchObservers() {
        if (outOfSynchObservable != null)
            outOfSynchObservable.notifyObservers();
    }

    private transient Observable dataChangeObservable;

    public void setDataChangeObservable(Observable dataChangeObservable) {
        this.dataChangeObservable = dataChangeObservable;
    }

    public void notifyDataChangeObservers() {
        if (dataChangeObservable != null)
            dataChangeObservable.notifyObservers();
    }
}
