/*
 * Sums amounts per category and per parent category into two TreeMaps ordered by a comparator that
 * puts null first. Subclasses supply the amounts by calling addAmount from calculateTotals, which
 * resetTotals runs after replacing both maps with empty ones. When the parent is a Statement, one
 * shared observer is registered for three named events, so each change recomputes the totals and
 * notifies this map's monitor. The monitor and observer are transient; readObject recreates the
 * monitor and registers the listeners again.
 */
package bank.category.totals;

import bank.account.Statement;
import bank.category.Category;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.Observer;
import java.util.TreeMap;

import data.outofsynch.OutOfSynchMonitor;
import data.outofsynch.OutOfSynchSource;

public abstract class CategoryTotalMap implements OutOfSynchSource, Serializable 
{
   static final long serialVersionUID = 1L;
    
	private TreeMap categoryTotalMap;
	private TreeMap parentCategoryTotalMap;

	protected Object parent;

	private transient OutOfSynchMonitor monitor;
	private transient Observer statementObserver;
	
	public CategoryTotalMap( Object parent ) 
	{
		// The monitor must exist before listeners are registered, because an observer callback
		// reaches resetTotals, which calls markAllChanged on it.
		initOutOfSynchMonitor();
		categoryTotalMap       = new TreeMap( new CategoryComparator() );
		parentCategoryTotalMap = new TreeMap( new CategoryComparator() );
		
		this.parent = parent;
		setListeners();
	}
	
	private void readObject( ObjectInputStream ois ) throws IOException, ClassNotFoundException
	{
		initOutOfSynchMonitor();
		ois.defaultReadObject();

		// If the stream held null maps, empty ones with the same comparator are put in place so
		// addAmount and the value getters do not fail.
		if ( categoryTotalMap == null ) 
		{
			categoryTotalMap = new TreeMap( new CategoryComparator() );
		}
		if ( parentCategoryTotalMap == null ) 
		{
		   parentCategoryTotalMap = new TreeMap( new CategoryComparator() );
		}
		setListeners();
	}
	
	public void setCategoryTotalMap( TreeMap categoryTotalMap ) 
	{
		this.categoryTotalMap = categoryTotalMap;
	}
	
	
	public TreeMap getCategoryTotalMap() 
	{
		return categoryTotalMap;
	}
	
	public void setParentCategoryTotalMap( TreeMap parentCategoryTotalMap ) 
	{
		this.parentCategoryTotalMap = parentCategoryTotalMap;
	}
	
	public TreeMap getParentCategoryTotalMap() 
	{
		return parentCategoryTotalMap;
	}
	
	/**
	 * Id 0 selects the parent-category totals and 1 the per-category totals; any other id gives
	 * null, as in getTotalValues.
	 */
	public TreeMap getTotalMap( int id ) 
	{
		switch ( id ) 
		{
		   case 0 : return parentCategoryTotalMap;
		   case 1 : return categoryTotalMap;
		}
		return null;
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
	 * Each amount is added twice, under its own category and under its parent, so both maps sum to
	 * the same grand total. For example, 10 to Groceries and 5 to Restaurants, both under Food,
	 * give two category entries of 10 and 5 and one parent entry Food of 15. A null category, or
	 * one whose parent is null, adds to the null key, which sorts first.
	 */
	protected void addAmount( Category category, double amount ) 
	{
		if ( categoryTotalMap.get( category ) == null ) 
		{
			categoryTotalMap.put( category, new CategoryTotal( category, amount ) );
		} 
		else 
		{
			((CategoryTotal)categoryTotalMap.get( category )).addAmount( amount );
		}
		
		Category parentCategory;
		
		if ( category == null ) 
		{
			parentCategory = null;
		} 
		else 
		{
			parentCategory = category.getParentCategory();
		}
		
		if ( parentCategoryTotalMap.get( parentCategory ) == null ) 
		{
			parentCategoryTotalMap.put( parentCategory, new CategoryTotal( parentCategory, amount ) );
		} 
		else 
		{
			((CategoryTotal)parentCategoryTotalMap.get( parentCategory ) ).addAmount( amount );
		}
	}
	
	public void resetTotals() 
	{
		// New maps are built rather than cleared, so collections returned earlier by the value
		// getters keep the old totals.
		categoryTotalMap       = new TreeMap( new CategoryComparator() );
		parentCategoryTotalMap = new TreeMap( new CategoryComparator() );
		
		calculateTotals();
		
		// Only marks changes; resetTotalsAndNotify also notifies the main observers.
		monitor.markAllChanged();
	}
	
	public void resetTotalsAndNotify() 
	{
		resetTotals();
		monitor.notifyMainObservers();
	}
	
	protected abstract void calculateTotals();	//add your category amounts by using: addAmount( Category, amount )
	
	public Collection getCategoryTotalValues() 
	{
		return categoryTotalMap.values();
	}
	
	public Collection getParentCategoryTotalValues() 
	{
		return parentCategoryTotalMap.values();
	}
	
	public Collection getTotalValues( int id )  
	{
		switch ( id ) 
		{
		   case 0 : return parentCategoryTotalMap.values();
		   case 1 : return categoryTotalMap.values();
		}
		return null;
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
	   // Only a Statement parent gets listeners; with any other parent the totals change only when
	   // resetTotals is called directly.
	   if ( parent instanceof Statement )
	   {
		   Statement statement = (Statement)parent;
		   // The same cached observer instance is registered under all three names.
		   statement.getMonitor().addNamedObserver( "TRANSACTION_LIST",     getStatementObserver() );
		   statement.getMonitor().addNamedObserver( "TRANSACTION_CATEGORY", getStatementObserver() );
	      statement.getMonitor().addNamedObserver( "TRANSACTION_AMOUNT",   getStatementObserver() );
	   }
	}
	
	@Override
	public OutOfSynchMonitor getMonitor()
	{
	   return monitor;
	}
	
	private synchronized Observer getStatementObserver()
	{
	   if ( statementObserver == null ) statementObserver = new CategoryTotalMapObserver( this );
	   
	   return statementObserver;
	}
	
	class CategoryComparator implements Serializable, Comparator 
	{
	   static final long serialVersionUID = 1L;
	   
		//comparing two objects for a TreeMap
		public int compare( Object o1, Object o2 )
		{
			// Nulls sort before any Category; two non-null keys where either is not a Category
			// compare equal, so a TreeMap treats them as one key.
			if ( o1 == null && o2 == null ) 
			{
				return 0;
			} 
			else if ( o1 == null && o2 != null ) 
			{
				return -1;
			} 
			else if ( o1 != null && o2 == null ) 
			{
				return 1;
			} 
			else if ( ! ( o1 instanceof Category ) || ! ( o2 instanceof Category ) ) 
			{
				return 0;
			}
			
			return ((Category)o1).compareTo( (Category)o2 );
		}
	}
}
