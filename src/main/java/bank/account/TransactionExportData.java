/*
 * Gives a single transaction's export values for the BaseFormatter contract: four footers
 * (formatted date, quoted description, formatted and quoted amount, quoted category) matched by
 * position to four option labels, with isEnabled reporting false.
 */
package bank.account;

import java.util.Date;

import unnamed.AppSettings;
import unnamed.BaseFormatter;

final class TransactionExportData extends BaseFormatter
{
	private Transaction transaction;
	
	TransactionExportData(Transaction transaction)
	{
		super();
		this.transaction = transaction;
	}
	
	@Override
	public final boolean isEnabled()
	{
		return false;
	}
	
	@Override
	public final String[] getFooters() 
	{
		// The date field holds milliseconds and is wrapped in Date before formatting.
		return new String[]{AppSettings.getDateFormat().format(new Date(transaction.date)), 
				   quote(transaction.desc),
				   quote(AppSettings.getNumberFormat().format(transaction.amount)),
				   quote(transaction.category)};
	}
	
	@Override
	public final String[] getOptions() 
	{
		return new String[]{AppSettings.getMessage("tran.exp.date.txt"), 
				   AppSettings.getMessage("tran.exp.desc.txt"),
				   AppSettings.getMessage("tran.exp.amount.txt"),
				   AppSettings.getMessage("tran.exp.catg.txt")};
	}
}
