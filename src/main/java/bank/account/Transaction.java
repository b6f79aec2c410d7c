/*
 * Models one dated bank transaction with an amount, a description and an optional category, and
 * reports edits through a transient out-of-synch monitor. Setters mark a named entry (CATEGORY,
 * AMOUNT) or every entry (date, description) as changed, while setCategoryInBatch marks nothing.
 * Transactions sort by date, and each lazily builds one TransactionExportData for export.
 */
package bank.account;

import bank.category.Category;

import data.outofsynch.OutOfSynchMonitor;
import data.outofsynch.OutOfSynchSource;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Date;

import unnamed.AppSettings;
import unnamed.BaseFormatter;
import unnamed.Exportable;
import unnamed.SyncableComparable;

public class Transaction implements SyncableComparable, OutOfSynchSource, Exportable, Serializable, Comparable
{
	static final long serialVersionUID = 1L;
	// TRANSIENT DATA.
	private transient BaseFormatter exportableData;
    long date;
    double amount;
    String desc;
    Category category;
    /**
     * Transient, so the constructors and readObject create it; setters need it non-null, so
     * initOutOfSynchMonitor must run again after clearOutOfSynchMonitor.
     */
    private transient OutOfSynchMonitor monitor;

	@Override
	public synchronized BaseFormatter getExportableData() 
	{
		// Synchronized so concurrent first callers end up sharing a single instance.
		if (exportableData == null)
		{
			exportableData = new TransactionExportData(this);
		}
		return exportableData;
	}

    public Transaction(long date, double amount, String desc, Category category)
    {
        initOutOfSynchMonitor();
        this.date = date;
        this.amount = amount;
        this.desc = desc;
        // we don't determine auto-categorization in transaction object.
        this.category = category;
    }

    public Transaction(long date, double amount, String desc)
    {
    	this(date, amount, desc, null);
    }
    
    public Transaction()
    {
    	// Leaves every field at its default, creating only the monitor.
    	initOutOfSynchMonitor();
    }
    
    // *** TRANSIENT DATA METHODS ***
	private void readObject(ObjectInputStream in)
   		throws IOException, ClassNotFoundException
    {
		// sets up monitor, and sets listeners.
		initOutOfSynchMonitor();
		// The monitor is transient and not restored from the stream, so it is created here before
		// the fields are read.
		in.defaultReadObject();
		setListeners();
    }

    public void setCategoryInBatch(Category c)
    {
        setCategory(c, false);
    }

    public void setCategory(Category c)
    {
        setCategory(c, true);
    }
    
    /**
     * With notify false the monitor is untouched, letting batch updates assign categories without
     * marking each change.
     */
    private void setCategory(Category category, boolean notify)
    {
        this.category = category;
        if (notify)
			monitor.markChanged("CATEGORY");
    }

    public Category getCategory()
    {
        return category;
    }

    public boolean isMatched()
    {
        if (category == null)
            return false;
        return true;
    }

    public long getDate()
    {
        return date;
    }

    public void setDate(long date)
    {
        this.date = date;
        // Date and description edits mark every entry, whereas amount and category edits mark only
        // their named entry.
        monitor.markAllChanged();
    }
    
    public double getAmount()
    {
        return amount;
    }

    public void setAmount(double amount)
    {
        this.amount = amount;
        monitor.markChanged("AMOUNT");
    }

    public String getDesc()
    {
        return desc;
    }

    public String getDescToMatch()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
        monitor.markAllChanged();
    }

    // compare this object to obj
    @Override
    public int compareTo(Object obj)
    {
        // Null sorts this transaction first (returns -1), the same instance compares equal, and a
        // non-Transaction throws ClassCastException; for example, dates 100 and 200 compare as -1.
        if (obj == null)
            return -1;
        else if (obj instanceof Transaction)
        {
            Transaction txn = (Transaction) obj;
            if (txn == this)
                return 0;
            return new Long(date).compareTo(new Long(txn.getDate()));
        }
        throw new ClassCastException("Transaction.compareTo() transaction " + 
            this + " failed for Object " + obj);
    }

    @Override
    public String toString()
    {
        // An absent category contributes an empty string instead of a name.
        return AppSettings.getDateFormat().format(new Date(date))
            + " " + desc + " " + amount + "  " 
            + ((category == null) ? "" : category.getName());
    }
    
    public void clearOutOfSynchMonitor()
    {
		monitor = null;
    }
    
    public void initOutOfSynchMonitor()
    {
		monitor = new OutOfSynchMonitor();
    }
    
    // no listeners need to be setup here.
    public void setListeners()
    {}

    @Override
    public OutOfSynchMonitor getMonitor()
    {
    	return monitor;
    }
}
