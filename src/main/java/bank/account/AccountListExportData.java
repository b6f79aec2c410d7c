/*
 * Exports the whole account list as one section whose rows are the list's own entries, under a
 * single quoted ACCOUNTS column header.
 */
package bank.account;

import java.util.Collection;

import unnamed.BaseFormatter;

final class AccountListExportData extends BaseFormatter
{
	private AccountList accountList;
	
	AccountListExportData(AccountList accountList)
	{
		super();
		this.accountList = accountList;
	}
	
	@Override
	public final int getCount() 
	{
		return 1;
	}

	@Override
	public final Collection getRows(int index) 
	{
		return accountList;
	}

	@Override
	public final String[] getColumns(int index) 
	{
		return new String[] {"\"ACCOUNTS\""};
	}
}
