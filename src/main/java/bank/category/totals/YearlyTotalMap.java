/*
 * Category totals for one year of an Account: calculateTotals walks the account's statements and,
 * for each one from that year, feeds every per-category total into addAmount. The parent must be
 * an Account. Because listeners are set only for Statement parents, this map is recomputed when
 * YearlyCategoryTotalMap.calculateYearlyTotals calls resetTotals.
 */
package bank.category.totals;

import bank.account.Account;
import bank.account.Statement;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class YearlyTotalMap extends CategoryTotalMap
{
   static final long serialVersionUID = 1L;

	private int year;
	
	public YearlyTotalMap( Object parent, int year )
	{
		super( parent );
		
		this.year = year;
	}
	
	protected void calculateTotals() 	//add your category amounts by using: addAmount( Category, amount )
	{
		List statementList = ((Account)parent).getStatementList();
		
		Iterator statementListIterator = statementList.iterator();
		while( statementListIterator.hasNext() )
		{
			Statement statement = (Statement)statementListIterator.next();
		
			if ( statement.getYear() == year )
			{
			   // Takes only the statement's per-category values; addAmount derives parent totals
			   // itself, so adding the statement's parent totals too would count each amount
			   // twice.
			   Collection categoryTotalValues = statement.getCategoryTotalMap().getCategoryTotalValues();
			   
			   if ( categoryTotalValues != null )
			   {
			      Iterator iterator = categoryTotalValues.iterator();
			      
			      while( iterator.hasNext() )
			      {
			         CategoryTotal categoryTotal = (CategoryTotal)iterator.next();
			         addAmount( categoryTotal.getCategory(), categoryTotal.getTotal() );
			      }
			   }
			}
		}
	}
	
	public String toString()
	{
		return String.valueOf( year );
	}
	
	public void setYear( int year )
	{
	   this.year = year;
	}
	
	public int getYear()
	{
	   return year;
	}
}
