/*
 * Keeps the transactions of one dated period together with an opening balance, and derives from
 * them the charges, payments, closing balance, counts and per-category totals. Each change goes
 * through an OutOfSynchMonitor. Single edits mark a named change at once, while batch loads,
 * category clearing and auto-matching mark once and then call notifyAllObservers. Every
 * transaction added gets a category observer, an amount observer and this statement's monitor
 * forwarder, and these are removed again when it leaves the list. The monitor and observers are
 * transient, so readObject rebuilds them after the list and total map have been restored.
 */
package bank.account;

import bank.category.CategoryList;
import bank.category.totals.CategoryTotalMap;

import data.outofsynch.OutOfSynchMonitor;
import data.outofsynch.OutOfSynchSource;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;

import unnamed.AppSettings;
import unnamed.AutoCategorizer;
import unnamed.BaseFormatter;
import unnamed.ColumnConfig;
import unnamed.ComboDescribable;
import unnamed.Exportable;
import unnamed.Selectable;
import unnamed.OutOfSynchItem;
import unnamed.Selectable;
import unnamed.TransactionTab;

/**
 * bank summary statement.
 */
public class Statement implements OutOfSynchItem, OutOfSynchSource, Exportable, Serializable, Comparable, ComboDescribable
{
	static final long serialVersionUID = 1L;
	// for statement list table display and sorting.
	long startDateMs = 0;
	long endDateMs = 0;
	int year = 0;
	// default opening balance is 0.
	private double openingBalance = 0;
	// internal list cannot be public since it won't detect out-of-synch changes.
	List transactionList;
	CategoryTotalMap categoryTotalMap;
	/**
	 * Rebuilt in readObject before defaultReadObject. clearOutOfSynchMonitor nulls it, after which
	 * any method that marks changes or adds listeners throws NullPointerException.
	 */
	transient OutOfSynchMonitor monitor;
	/**
	 * These are created lazily by their getters, so they are null again after deserialization
	 * until first asked for.
	 */
	private transient Observer categoryTotalObserver;
	private transient Observer transactionCategoryObserver;
	private transient Observer transactionAmountObserver;
	private transient BaseFormatter exportableData;

	@Override
	public synchronized BaseFormatter getExportableData() 
	{
		if (exportableData == null)
		{
			exportableData = new StatementExportData(this);
		}
		return exportableData;
	}

    /**
     * The order matters. setListeners iterates transactionList and registers on categoryTotalMap's
     * monitor, and addListeners needs monitor, so all three must be non-null first. Because the
     * list is empty here, only the category total observer gets registered.
     */
    public Statement()
    {
        initOutOfSynchMonitor();
        categoryTotalMap = new StatementTotal(this);
        transactionList = new ArrayList();
        startDateMs = 0;
        endDateMs = 0;
        year = 0;
        openingBalance = 0;
        setListeners();
    }

    /**
     * this() runs first, so the listeners are already set. The fields assigned afterwards do not
     * mark the monitor.
     */
    public Statement(long start, long end, int year, double openBal)
    {
        this();
        startDateMs = start;
        endDateMs = end;
        this.year = year;
        openingBalance = openBal;
    }

    // DO NOT USE THIS METHOD IN ANY UPDATES REQUIRED
    // TO TRIGGER GUI REFRESHES.
    public void addTransactionInBatchMode(Transaction tran)
    {
        addTransaction(tran, false);
    }

    public void addTransaction(Transaction tran)
    {
        addTransaction(tran, true);
    }

    public void addEvent(Transaction tran)
    {
        addTransaction(tran);
    }

    /**
     * Listeners are attached before the add, so the transaction already reports into this
     * statement. No duplicate check is made. With notify false nothing is marked, and the caller
     * must mark and notify afterwards, as loadEvents does.
     */
    public void addTransaction(Transaction tran, boolean notify)
    {
        addListeners(tran);
        transactionList.add(tran);
        if (notify)
            monitor.markChanged("TRANSACTION_LIST");
    }
    
    public Transaction getEvent(int index)
    {
    	return (Transaction) transactionList.get(index);
    }

    public Transaction getTransaction(int index)
    {
        return getEvent(index);
    }

    public void sortEventList()
    {
        // intentionally does nothing.
    }

    public void deleteEventList()
    {
    	// Removing through the iterator avoids ConcurrentModificationException. Each transaction
    	// is detached before removal, and the list change is marked even when the list was already
    	// empty.
    	for (Iterator iter = transactionList.iterator(); iter.hasNext();)
    	{
    		deleteListeners((Transaction) iter.next());
    		iter.remove();
    	}
        monitor.markChanged("TRANSACTION_LIST");
    }
    
    // transactionList can be an arraylist of transactions or InternalTransactions.
    public int clearEventCategories(final ArrayList transactionList)
    {
    	int updatedCount = 0;
    	if (null == transactionList)
    		return 0;
    	
    	// This iterates the parameter, which shadows the field, so it works on whatever list is
    	// passed in and not on this statement's own list. Entries that are not Transaction are
    	// skipped and are not counted.
    	for (Iterator transactions = transactionList.iterator(); transactions.hasNext();)
    	{
    		Object o = transactions.next();
    		if (o instanceof Transaction)
    		{
    			((Transaction) o).setCategoryInBatch(null);
				updatedCount++;
    		}
    	}
    	// call this method once for all clear category calls in the loop above.
    	if (updatedCount > 0)
    	{
    		monitor.markChanged("TRANSACTION_CATEGORY"); 
    		monitor.notifyAllObservers();
    	}
    	return updatedCount;
    }
    
    public boolean deleteTransaction(Transaction trans)
    {
    	// Listeners are detached and the change is marked even when trans was not in the list.
    	// Only the return value shows whether anything was removed.
    	deleteListeners(trans);
    	boolean isTransactionDeleted = transactionList.remove(trans);
        monitor.markChanged("TRANSACTION_LIST");
        return isTransactionDeleted;
    }

    public boolean deleteEvent(Transaction trans)
    {
        return deleteTransaction(trans);
    }

    public int getNumOfTransactions()
    {
        return getNumOfEvents();
    }

    public int getNumOfEvents()
    {
        if (transactionList == null)
            return 0;
        return transactionList.size();
    }

    // this method excludes spl txns from events count.
    public int getNumOfEventsCount()
    {
        // Counts entries that are not Selectable. A list of 5 entries where 2 are Selectable gives
        // 3.
        if (transactionList == null)
            return 0;
        int count = 0;
        for (Iterator iter = transactionList.iterator(); iter.hasNext(); )
        {
            if (!(iter.next() instanceof Selectable))
                count++;
        }
        return count;
    }
    
    /**
     * Gives the same count as getNumOfEventsCount.
     */
    public int getNumOfEventsForBulkDelete()
    {
    	if (transactionList == null)
            return 0;
        int count = 0;
        for (Iterator iter = transactionList.iterator(); iter.hasNext(); )
        {
            // spl txn instanceof InternalTransaction.
            if (!(iter.next() instanceof Selectable))
                count++;
        }
        return count;
    }
    
    public int getNumOfUnmatchedTransactions()
    {
        if (transactionList == null)
            return 0;
        int count = 0;
        for (Iterator iter = transactionList.iterator(); iter.hasNext(); )
        {
            // Every entry is cast to Transaction, so an entry of any other type throws
            // ClassCastException.
            if (!(((Transaction) iter.next()).isMatched()))
                count++;
        }
        return count;
    }

    /**
     * Unlike the count methods, this has no null check on the list. Amounts are added with their
     * own sign.
     */
    public double getNewCharges()
    {
		double charges = 0;
		Transaction txn;
        for (Iterator iter = transactionList.iterator(); iter.hasNext(); )
        {
        	txn = ((Transaction) iter.next());
            if (AppSettings.isNegative(txn.getAmount()))
                charges += txn.getAmount();
        }
        return charges;
    }

    public double getPaymentsAndRefunds()
    {
    	double pymntsAndCredits = 0;
    	Transaction txn;
        for (Iterator iter = transactionList.iterator(); iter.hasNext(); )
        {
        	txn = ((Transaction) iter.next());
            if (AppSettings.isNonNegative(txn.getAmount()))
                pymntsAndCredits += txn.getAmount();
        }
        return pymntsAndCredits;
    }

    /**
     * Charges are kept with their sign, so they are added rather than subtracted. With an opening
     * balance of 100, a charge of -30 and a payment of 50, the result is 100 - 30 + 50 = 120.
     */
    public double getClosingBalance()
    {
        return getOpeningBalance() + getNewCharges() + getPaymentsAndRefunds();
    }

    public void setOpeningBalance(double op_bal)
    {
    	// A balance or date change can affect every derived value, so all changes are marked.
    	// setYear marks only "YEAR".
    	openingBalance = op_bal;
        monitor.markAllChanged();
    }

    public double getOpeningBalance()
    {
        return openingBalance;
    }

    public void setEndDateMs(long date)
    {
        endDateMs = date;
        monitor.markAllChanged();
    }

    public long getStartDateMs()
    {
        return startDateMs;
    }

    public void setStartDateMs(long date)
    {
        startDateMs = date;
        monitor.markAllChanged();
    }

    public long getEndDateMs()
    {
        return endDateMs;
    }

    public void setYear(int year)
    {
    	this.year = year;
        monitor.markChanged("YEAR");
    }

    public int getYear()
    {
        return year;
    }

    public void setTransactionList(List transEvents)
    {
    	// Old transactions are detached before the list is swapped. The new list is kept by
    	// reference, and setListeners then attaches to each of its entries. A null argument fails
    	// in setListeners.
    	for (Iterator iter = transactionList.iterator(); iter.hasNext();)
    	{
    		deleteListeners((Transaction) iter.next());
    	}
        transactionList = transEvents;
        setListeners();
        monitor.markAllChanged();
    }

    public List getTransactionList()
    {
        return transactionList;
    }
    
    public List getEventList()
    {
    	return transactionList;
    }
    
    public OutOfSynchMonitor getEventListMonitor()
    {
    	return getMonitor();
    }

    public void setCategoryTotalMap(CategoryTotalMap categoryTotalMap)
    {
    	this.categoryTotalMap = categoryTotalMap;
    }

    public CategoryTotalMap getCategoryTotalMap()
    {
    	return categoryTotalMap;
    }
        
	@Override
	public String getComboDesc() 
	{
		return getShortName();
	}

    public List getCategoryTotals(int sortType)
    {
    	// The values are copied into a new list, so the caller can change the result without
    	// touching the map.
    	return new ArrayList(categoryTotalMap.getTotalValues(sortType));
    }

    public void resetCategoryTotals()
    {
    	if (categoryTotalMap != null)
    		categoryTotalMap.resetTotalsAndNotify();
    }

    public String getShortName()
    {
        // The "to" text is inserted only when both dates are set. With only an end date, the
        // result is just the formatted end date.
        StringBuffer txt = new StringBuffer();
        if (startDateMs != 0)
            txt.append(AppSettings.getDateFormat().format(new Date(startDateMs)));
        if (endDateMs != 0)
        {
            if (startDateMs != 0)
                txt.append("  " + AppSettings.getMessage("statement.desc.to.txt") + "  ");
            txt.append(AppSettings.getDateFormat().format(new Date(endDateMs)));
        }
        return txt.toString();
    }

    @Override
    public String toString()
    {
        StringBuffer txt = new StringBuffer();
        if (year != 0)
            txt.append(year + ": ");
        if (startDateMs != 0)
            txt.append(AppSettings.getDateFormat().
                             format(new Date(startDateMs)));
        if (endDateMs != 0)
        {
            if (startDateMs != 0)
                txt.append(" " + AppSettings.getMessage("statement.desc.to.txt") + " ");
            txt.append(AppSettings.getDateFormat().
                             format(new Date(endDateMs)));
        }
        // Entries that are Selectable are left out of the count. The singular message is used only
        // when the count is exactly 1.
        int tranSize = getNumOfEventsCount();
        if (tranSize > 0)
        {
            txt.append(" (" + tranSize + " " + 
            		((tranSize == 1) ? AppSettings.getMessage("statement.desc.tran.one") : AppSettings.getMessage("statement.desc.tran.many")) + ")");
        }
        return txt.toString();
    }

    // events are added in batch mode, without syncing up the monitor for each one.
    // at the end, monitor.notifyAllObservers() method takes care
    // of the sync-up.
    public void loadEvents(List events, boolean dateCheck, ColumnConfig columnConfig) 
    {
    	int numOfTransactionsAdded = 0;
		if (events != null && events.size() > 0)
		{
			for (Iterator iter=events.iterator(); iter.hasNext();)
			{
				Transaction t = (Transaction) iter.next();
				if (dateCheck)
				{
					// Both bounds are inclusive. With start 1000 and end 2000, dates 1000 and 2000
					// are accepted and 2001 is rejected. A null or empty list changes nothing.
					if ((t.getDate() >= startDateMs) && (t.getDate() <= endDateMs))
					{
						addTransactionInBatchMode(t);
						numOfTransactionsAdded++;
					}
				} // if we do not do any date checks, add the transaction to statement unconditionally.
				else
				{
					addTransactionInBatchMode(t);
					numOfTransactionsAdded++;
				}
			}
			// Observers are notified once, and only when at least one transaction was added.
			if (numOfTransactionsAdded > 0)
	        {
	        	monitor.markChanged("TRANSACTION_LIST");
	        	monitor.notifyAllObservers();
	        }
		}
    }

    
    public int numOfEventsInDateRange(List events)
    {
    	int eventCount = 0;
		// This uses the same inclusive range as loadEvents but only counts and never adds. events
		// must not be null.
		if (events.size() > 0)
		{
			Transaction tran;
			for (Iterator iter=events.iterator(); iter.hasNext();)
			{
				tran = (Transaction) iter.next();
				if ((tran.getDate() >= startDateMs) 
					&& (tran.getDate() <= endDateMs))
				{
					eventCount++;
				}
			}
		}
		return eventCount;
    }
    
    public ColumnConfig getImportTransParam(AppSettings appConfig, String currentPath)
	{
    	// create the new param object.
    	ColumnConfig param = new TransactionTab(appConfig,
    										currentPath,
    										currentPath);
    	return param;
	}

    public void runAutoMatching(final AutoCategorizer matcher, 
    		final boolean matchAcrossAccounts,
    		final CategoryList catL,
    		final List partialMatch,
    		final int partialMatchThreshold)
    {
        int numOfCategorizations;

        // The change is marked and observers are notified only when categorizeWith reports a
        // positive number of categorizations.
        if ((numOfCategorizations = 
            matcher.categorizeWith(this, 
            		matchAcrossAccounts, catL, partialMatch, partialMatchThreshold)) > 0)
        {
        	monitor.markChanged("TRANSACTION_CATEGORY");
        	monitor.notifyAllObservers();
        }
    }

    // compare this object to obj
    @Override
    public int compareTo(Object obj)
    {
        // null sorts after this statement, and any non-Statement throws ClassCastException.
        // Distinct statements with equal start dates compare as 0, just like the same instance.
        if (obj == null)
            return -1;
        else if (obj instanceof Statement)
        {
        	Statement st = (Statement) obj;
            if (st == this)
                return 0;
            return new Long(startDateMs).compareTo(new Long(st.getStartDateMs()));
        }
        throw new ClassCastException("Statement.compareTo() Statement " + 
            this + " failed for Object " + obj);
    }
    
    public void clearOutOfSynchMonitor()
    {
		monitor = null;
    }
    
    public void initOutOfSynchMonitor()
    {
		monitor = new OutOfSynchMonitor();
    }
    
    @Override
    public OutOfSynchMonitor getMonitor()
    {
    	return monitor;
    }
    
    // *** TRANSIENT DATA METHODS ***
	private void readObject(ObjectInputStream in)
   		throws IOException, ClassNotFoundException
    {
		// sets up monitor, and sets listeners.
		initOutOfSynchMonitor();
		// The list and map are restored only here, so setListeners must come after this call. The
		// monitor it needs was created just before.
		in.defaultReadObject();
		setListeners();
    }

    public void setListeners()
    {
    	// Each call registers observers again, so it is invoked from the constructor, from
    	// readObject and after a list swap, each when the listeners are not yet attached to the
    	// current entries.
    	for (Iterator iter = transactionList.iterator(); iter.hasNext(); )
    	{
    		addListeners((Transaction) iter.next());
    	}
    	// listener for category total change events.
    	categoryTotalMap.getMonitor().addMainObserver(getCategoryTotalObserver()); 		
    }
    
    public void addListeners(OutOfSynchSource child)
    {
    	// The same observer instances are shared by every transaction, which lets deleteListeners
    	// remove them by calling the same getters. The forwarder passes list events from the child
    	// up to this statement's monitor.
    	child.getMonitor().addNamedObserver("CATEGORY", getTransactionCategoryObserver());
    	child.getMonitor().addNamedObserver("AMOUNT", getTransactionAmountObserver());    	
    	child.getMonitor().addListObserver(monitor.getForwarder());
    }
    
    public void deleteListeners(OutOfSynchSource child)
    {
    	child.getMonitor().removeNamedObserver("CATEGORY", getTransactionCategoryObserver());
    	child.getMonitor().removeNamedObserver("AMOUNT", getTransactionAmountObserver());
    	child.getMonitor().removeListObserver(monitor.getForwarder());
    }

    // lazy load transient listener(s).
    private synchronized Observer getCategoryTotalObserver() 
	{
    	if (categoryTotalObserver == null)
    		categoryTotalObserver = new StatementCategoryTotalObserver( this); 
		return categoryTotalObserver;
	}
    
    private synchronized Observer getTransactionCategoryObserver() 
	{
    	if (transactionCategoryObserver == null)
    		transactionCategoryObserver = new TransactionCategoryObserver( this); 
		return transactionCategoryObserver;
	}
    
    private synchronized Observer getTransactionAmountObserver() 
	{
    	if (transactionAmountObserver == null)
    		transactionAmountObserver = new TransactionAmountObserver( this); 
		return transactionAmountObserver;
	}

	/*
	 * Statement specific category total map.
	 */
	public class StatementTotal extends CategoryTotalMap
	{
		static final long serialVersionUID = 1L;
		
		/**
		 * An inner class, so every instance is tied to the Statement that created it.
		 */
		StatementTotal(Object parent)
		{
			super(parent);
		}
		
	    @Override
	    protected void calculateTotals()
	    {
	        Transaction txn;
	        // Totals are rebuilt by index over the current list, adding each amount under the
	        // category of its transaction.
	        for (int i = 0; i < Statement.this.getNumOfTransactions(); i++)
	        {
	            txn = Statement.this.getTransaction(i);
	            addAmount(txn.getCategory(), txn.getAmount());
	        }
	    }
	}
}
