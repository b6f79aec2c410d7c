/*
 * Describes a statement's export for the BaseFormatter contract in two sections: index 0 lists its
 * transactions and index 1 its category totals, each under a quoted header built from a message
 * and the statement's text. Footers give nine summary values, with dates and figures formatted
 * through the application settings, and are paired by position with the nine option labels from
 * getOptions.
 */
package bank.account;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import unnamed.AppSettings;
import unnamed.BaseFormatter;

final class StatementExportData extends BaseFormatter
{
	private Statement statement;
	
	StatementExportData(Statement statement)
	{
		super();
		this.statement = statement;
	}
	
	@Override
	public final boolean isEnabled()
	{
		return false;
	}
	
	@Override
	public final String[] getFooters() 
	{
		// Start and end are millisecond timestamps wrapped in Date; this array must stay aligned,
		// entry by entry, with the labels in getOptions.
		return new String[]{AppSettings.getDateFormat().format(new Date(statement.startDateMs)), 
				   AppSettings.getDateFormat().format(new Date(statement.endDateMs)),
				   String.valueOf(statement.year),
				   quote(AppSettings.getNumberFormat().format(statement.getOpeningBalance())),
				   quote(AppSettings.getNumberFormat().format(statement.getNewCharges())),
				   quote(AppSettings.getNumberFormat().format(statement.getPaymentsAndRefunds())),
				   quote(AppSettings.getNumberFormat().format(statement.getClosingBalance())),
				   String.valueOf(statement.getNumOfEventsCount()),
				   String.valueOf(statement.getNumOfUnmatchedTransactions())};
	}
	
	@Override
	public final String[] getOptions() 
	{
		return new String[]{AppSettings.getMessage("statement.exp.start.date.txt"), 
				AppSettings.getMessage("statement.exp.end.date.txt"),
				AppSettings.getMessage("statement.exp.year.txt"),
				AppSettings.getMessage("statement.exp.open.bal.txt"),
				AppSettings.getMessage("statement.exp.new.charges.txt"),
				AppSettings.getMessage("statement.exp.payment.refund.txt"),
				AppSettings.getMessage("statement.exp.close.bal.txt"),
				AppSettings.getMessage("statement.exp.tran.count.txt"),
				AppSettings.getMessage("statement.exp.unmatched.tran.txt")};
	}
	
	@Override
	public final int getCount() 
	{
		return 2;
	}

	@Override
	public final Collection getRows(int index) 
	{
		// Any index other than 0 or 1 returns null, so callers should ask only for indexes below
		// getCount, which is 2.
		switch (index)
		{
			case 0:
				// sort data before exporting it.
				Collections.sort(statement.transactionList);
				return statement.transactionList;
			case 1:
				return statement.categoryTotalMap.getCategoryTotalValues();
			default:
				return null;
		}
	}
	
	@Override
	public final boolean isEmpty() 
	{
		return true;
	}

	@Override
	public final String[] getColumns(int index) 
	{
		// Header indexes mirror getRows: 0 for transactions, 1 for category totals, null
		// otherwise.
		switch (index)
		{
			case 0:
				return new String[] {"", "\"" + AppSettings.getMessage("statement.exp.tran.header") + statement.toString() + "\""};	
			case 1:
				return new String[] {"", "\"" + AppSettings.getMessage("statement.exp.catg.total.header") + statement.toString() + "\""};	
			default:
				return null;
		}
	}
}
