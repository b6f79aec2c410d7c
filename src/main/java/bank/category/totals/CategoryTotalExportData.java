/*
 * Presents one CategoryTotal for export: the footer row is the quoted category and its quoted
 * total, and the options are two localized captions in the same order.
 */
package bank.category.totals;

import unnamed.AppSettings;
import unnamed.BaseFormatter;

final class CategoryTotalExportData extends BaseFormatter 
{
	private CategoryTotal actCatgTotal;
	
	CategoryTotalExportData( CategoryTotal categoryTotal ) 
	{
		super();
		
		actCatgTotal = categoryTotal;
	}
	
	@Override
	public final boolean isEnabled() 
	{
		return false;
	}
	
	@Override
	public final String[] getFooters() 
	{
		// Reads the fields on each call, so the footer shows the total as it is at that moment,
		// formatted with the application's number format.
		return new String[] { quote( actCatgTotal.category ), 
		                      quote( AppSettings.getNumberFormat().format( actCatgTotal.total ) ) };
	}
	
	@Override
	public final String[] getOptions() 
	{
		return new String[] { AppSettings.getMessage("catg.total.exp.catg.txt"),
		                      AppSettings.getMessage("catg.total.exp.total.txt") };
	}
}
