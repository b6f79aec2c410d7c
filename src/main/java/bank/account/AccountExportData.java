/*
 * Describes how one account is exported through the BaseFormatter contract: a single section whose
 * rows are the account's statements, headed by a quoted column title built from a message and the
 * account name, with the quoted name and bank name as footers paired by position with the two
 * option labels.
 */
package bank.account;

import java.util.Collection;
import java.util.Collections;

import unnamed.AppSettings;
import unnamed.BaseFormatter;

final class AccountExportData extends BaseFormatter
{
	private Account account;
	
	AccountExportData(Account account)
	{
		super();
		this.account = account;
	}
	
	@Override
	public final boolean isEnabled()
	{
		return true;
	}
	
	@Override
	public final String[] getHeaders() 
	{
		return new String[]{"", "", AppSettings.getMessage("account.exp.header")};
	}
	
	@Override
	public final String[] getFooters() 
	{
		return new String[]{quote(account.name), quote(account.bankName)};
	}
	
	@Override
	public final String[] getOptions() 
	{
		return new String[]{AppSettings.getMessage("account.exp.name.txt"), AppSettings.getMessage("account.exp.provider.txt")};
	}
	
	@Override
	public final int getCount() 
	{
		return 1;
	}

	@Override
	public final Collection getRows(int index) 
	{
		// sort data before exporting it.
		Collections.sort(account.statementList);
		return account.statementList;
	}
	
	@Override
	public final boolean isEmpty() 
	{
		return true;
	}

	@Override
	public final String[] getColumns(int index) 
	{
		return new String[] {"", "\"" + AppSettings.getMessage("account.exp.statement.header") + account.name + "\""};
	}
}
