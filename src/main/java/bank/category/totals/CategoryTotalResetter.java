/*
 * Recomputes the category totals of every statement of every account held by the account list
 * provider stored in the settings. It returns quietly if the provider or its list is missing, and
 * skips accounts that have no statement list.
 */
package bank.category.totals;

import bank.account.Account;
import bank.account.AccountList;
import bank.account.AccountListDataProvider;
import bank.account.Statement;

import java.util.Iterator;
import java.util.List;

import unnamed.AppSettings;

public final class CategoryTotalResetter
{
	public final void resetAllCategoryTotals( AppSettings settings )
	{
		AccountListDataProvider accountListDataProvider = (AccountListDataProvider) settings.get( "PROP_50_ACCL_DMC_NM" );
		if ( accountListDataProvider == null ) return;
			
		List accountList = accountListDataProvider.getAccountList();
		if ( accountList == null ) return;
		
		// The list must be an AccountList, or the cast fails.
		Iterator actlIterator = ( (AccountList) accountList ).iterator();
		while ( actlIterator.hasNext() )
		{
			Account account = (Account)actlIterator.next();
			
			List statementList = account.getStatementList();
			if ( statementList == null ) continue;
			
			Iterator stmtIterator = statementList.iterator();
			while (stmtIterator.hasNext())
			{
				Statement statement = (Statement)stmtIterator.next();
				statement.resetCategoryTotals();
			}
		}
	}
}
