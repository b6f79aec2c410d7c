/*
 * Keeps an ordered list of accounts and links each account's monitor to one lazily created
 * observer owned by the list. Adding an account registers that observer and removing one
 * unregisters it; either way the data-change and out-of-sync observables are then notified if they
 * have been set. The export formatter, the observables and the observer are transient. After
 * deserialization readObject rebuilds the observer links, the formatter is recreated on demand,
 * and the observables must be set again.
 */
package bank.account;

import app.io.data.AppDataObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import data.outofsynch.OutOfSynchSource;
import unnamed.BaseFormatter;

/** List of Account Data Objects */
public class AccountList extends ArrayList implements AppDataObject
    {
    static final long serialVersionUID = 1L;

    private transient BaseFormatter exportableData;
    
    private transient Observable outOfSynchObservable;
    private transient Observable dataChangeObservable;
    private transient Observer outOfSynchObserver;
    
    public AccountList()
        {
        // A new list is empty, so this registers nothing here; it does real work only from
        // readObject.
        this.setListeners();
        }
    
    @Override
    public synchronized BaseFormatter getExportableData()
        {
        if (exportableData == null)
            {
            // Built once and reused; synchronized so concurrent callers share one formatter.
            exportableData = new AccountListExportData(this);
            }
        return exportableData;
        }
    
    @Override
    public synchronized Observer getOutOfSynchObserver()
        {
        if (outOfSynchObserver == null)
            {
            // A single shared instance is needed because deleteListeners must pass back the same
            // observer that addListeners registered, or the monitor keeps the old one.
            outOfSynchObserver = new AccountListObserver(this);
            }
        return outOfSynchObserver;
        }
    
    @Override
    public void setOutOfSynchObservable(Observable outOfSynchObservable)
        {
        this.outOfSynchObservable = outOfSynchObservable;
        }
    
    @Override
    public void notifyOutOfSynchObservers()
        {
        if (outOfSynchObservable != null)
            {
            outOfSynchObservable.notifyObservers();
            }
        }

    @Override
    public void setDataChangeObservable(Observable dataChangeObservable)
        {
        this.dataChangeObservable = dataChangeObservable;
        }
    
    @Override
    public void notifyDataChangeObservers()
        {
        if (dataChangeObservable != null)
            {
            dataChangeObservable.notifyObservers();
            }
        }
    
    @Override
    public boolean add(Object account)
        {
        boolean successfulAdd = super.add(account);
        // The listener is attached before notifying, so observers see the new account already
        // wired up.
        addListeners((Account)account);
        this.notifyDataChangeObservers();
        this.notifyOutOfSynchObservers();
        return successfulAdd;
        }

    @Override
    public boolean remove(Object account)
        {
        // Detaches the observer before removal, and does so even when the account is not in the
        // list.
        this.deleteListeners((Account)account);
        boolean successfulRemove = super.remove(account);
        this.notifyDataChangeObservers();
        this.notifyOutOfSynchObservers();
        return successfulRemove;
        }
    
    public int getNumOfAccounts()
        {
        return this.size();
        }
    
    public void sort()
        {
        // Uses the natural ordering of the elements, so they must be mutually Comparable or a
        // ClassCastException is thrown.
        Collections.sort(this);
        }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
        {
        in.defaultReadObject();
        // ArrayList's own deserialization has restored the elements by now, but the transient
        // observer is null; this recreates it and registers it on each restored account.
        setListeners();
        }
    
    private void setListeners()
        {
        for (Iterator accounts = this.iterator(); accounts.hasNext();)
            {
            Account account = (Account)accounts.next();
            addListeners(account);
            }
        }

    public void addListeners(OutOfSynchSource account)
        {
        account.getMonitor().addListObserver(getOutOfSynchObserver());
        }
    
    public void deleteListeners(OutOfSynchSource account)
        {
        account.getMonitor().removeListObserver(getOutOfSynchObserver());
        }
   }
