/*
 * Contract for serializable, exportable data objects that provide an out-of-sync observer and
 * notify two injected observables: one for out-of-sync state, one for data changes.
 */
package app.io.data;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

import unnamed.Exportable;

public interface AppDataObject extends Exportable, Serializable
    {
    final long serialVersionUID = 1L;
    
    public Observer getOutOfSynchObserver();
    
    public void setOutOfSynchObservable(Observable outOfSynchObservable);
    
    public void notifyOutOfSynchObservers();
    
    public void setDataChangeObservable(Observable dataChangeObservable);
    
    public void notifyDataChangeObservers();
    }
