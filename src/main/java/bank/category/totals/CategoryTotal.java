/*
 * Holds a running total for one category, which may be null; addAmount grows the total and
 * setTotal overwrites it. The export view is built on first request and kept in a transient field,
 * so after deserialization the next call builds a fresh one.
 */
package bank.category.totals;

import bank.category.Category;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import unnamed.AmountAccumulator;
import unnamed.BaseFormatter;
import unnamed.Exportable;

public class CategoryTotal implements Exportable, Serializable, AmountAccumulator 
{
   static final long serialVersionUID = 1L;

	Category category;
	double total;
	
	/**
	 * Caches the view that getExportableData returns; synchronized access there keeps it to one
	 * instance per total.
	 */
	private transient BaseFormatter exportData;
	
	@Override
	public synchronized BaseFormatter getExportableData() 
	{	
		if ( exportData == null )
			exportData = new CategoryTotalExportData( this );
		
		return exportData;
	}
	
	public CategoryTotal( Category category, double total ) 
	{
		this.category = category;
		this.total    = total   ;
	}

	
	public CategoryTotal( Category category ) 
	{
		this( category, 0 );
	}
	
	
	@Override
	public void addAmount( double amount ) 
	{
		total += amount;
	}
	
	
	public void setTotal( double total ) 
	{
		this.total = total; 
	}
	
	
	@Override
	public double getTotal() 
	{
		return total;
	}
	
	
	public void setCategory( Category category )
	{
		this.category = category; 
	}
	
	
	@Override
	public Category getCategory() 
	{
		return category;
	}
	
	
	/**
	 * Restores only the default fields; exportData stays null until getExportableData rebuilds it.
	 */
	private void readObject( ObjectInputStream ois ) throws IOException, ClassNotFoundException
	{
		ois.defaultReadObject();
	}
	
	
	public String toString() 
	{
		return category + " " + total ;
	}
}
