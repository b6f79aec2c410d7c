/*
 * Keeps one CategoryTotalMap per year, keyed by Integer in a TreeMap so years iterate in ascending
 * order; subclasses decide which years exist through buildYearMap and addYear.
 * calculateYearlyTotals resets each year's totals and marks the monitor changed. With an Account
 * parent, one shared observer listens for period, statement-year and statement-category-total
 * events and runs buildYearMap, calculateYearlyTotals and a main-observer notification in that
 * order. The monitor and observer are transient and are rebuilt on deserialization.
 */
package bank.category.totals;

import bank.account.Account;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Observer;
import java.util.Set;
import java.util.TreeMap;

import data.outofsynch.OutOfSynchMonitor;
import data.outofsynch.OutOfSynchSource;

public abstract class YearlyCategoryTotalMap implements OutOfSynchSource, Serializable
{
   static final long serialVersionUID = 1L;
    
   protected Map yearlyCategoryTotalMap;
	protected Object parent;

	/**
	 * Package-visible so the observer in this package can notify through it.
	 */
	transient OutOfSynchMonitor monitor;
	private transient Observer accountObserver;
	
	public YearlyCategoryTotalMap( Object parent )
	{
		initOutOfSynchMonitor();
		yearlyCategoryTotalMap = new TreeMap();
		
		this.parent = parent;
		setListeners();
	}
	
	private void readObject( ObjectInputStream ois ) throws IOException, ClassNotFoundException
	{
		// Creates the monitor before reading fields and registering listeners, matching the
		// constructor.
		initOutOfSynchMonitor();
		ois.defaultReadObject();
		setListeners();
	}
	
	public abstract void buildYearMap();	

	public abstract void addYear( int year );
	
	/**
	 * Adding a year that is already present replaces its map.
	 */
	protected void addYear( int year, YearlyTotalMap yearlyTotalMap )
	{
	   yearlyCategoryTotalMap.put( new Integer(year), yearlyTotalMap );
	}

	public boolean yearExists( int year )
	{
	   // False both when the year is absent and when it maps to null.
	   if ( yearlyCategoryTotalMap.get( new Integer(year) ) != null )
	   {
	      return true;
	   }
	   return false;
	}
	
	public Set getYears()
	{
	   return yearlyCategoryTotalMap.keySet();
	}
	
	public Collection getValues()
	{
	   return yearlyCategoryTotalMap.values();
	}

	public void calculateYearlyTotals()
	{
	   Collection values = yearlyCategoryTotalMap.values();
	   
	   if ( values != null )
	   {
	      Iterator   i      = values.iterator();
	      
	      while ( i.hasNext() )
	      {
	         // Each value must be a YearlyTotalMap, whose resetTotals recomputes that year from
	         // the account's statements.
	         YearlyTotalMap yearlyTotalMap = (YearlyTotalMap)i.next();
	         yearlyTotalMap.resetTotals();
	      }
	   }
	   monitor.markAllChanged();
	}
	
	public void setYearlyCategoryTotalMap( Map yearlyCategoryTotalMap )
	{
		this.yearlyCategoryTotalMap = yearlyCategoryTotalMap;
	}

	
	public Map getYearlyCategoryTotalMap()
	{
		return yearlyCategoryTotalMap;
	}
	
	public void setParent( Object parent )
	{
		this.parent = parent;
	}
	
	public Object getParent()
	{
		return parent;
	}

	/**
	 * Null for a year with no entry.
	 */
	public CategoryTotalMap getCategoryTotalMap( int year )
	{
	   return (CategoryTotalMap)yearlyCategoryTotalMap.get( new Integer(year) );
	}
	
	
	public void clearOutOfSynchMonitor()
	{
		monitor = null;
	}
	
	public void initOutOfSynchMonitor()
	{
	   monitor = new OutOfSynchMonitor();
	}
	
	public void setListeners()
	{
	   if ( parent instanceof Account )
	   {
	      Account account = (Account)parent;
		   account.getMonitor().addNamedObserver( "PERIOD_LIST",             getAccountObserver() );
		   account.getMonitor().addNamedObserver( "STATEMENT_YEAR",          getAccountObserver() );
	      account.getMonitor().addNamedObserver( "STATEMENT_CATEGORY_TOTAL",getAccountObserver() );
	   }
	}
	
	@Override
	public OutOfSynchMonitor getMonitor()
	{
	   return monitor;
	}
	
   private synchronized Observer getAccountObserver()
   {
      if ( accountObserver == null ) accountObserver = new YearlyCategoryTotalMapObserver( this );
      
      return accountObserver;
   }

   
}
