/*
 * Supplies the account list to the shared data store under the key PROP_ACCL_KNM. getAccountList
 * reads it back by that same key, createDataObject builds the starting list with one default
 * account, and writeXml prepares the XML encoder for statement totals.
 */
package bank.account;

import app.io.data.AppDataObject;

import java.beans.DefaultPersistenceDelegate;
import java.beans.XMLEncoder;

import unnamed.AbstractDataBean;
import unnamed.AppSettings;
import unnamed.WorkbookManager;

public final class AccountListDataProvider extends AbstractDataBean
{
	public AccountListDataProvider(AppSettings appSettings, WorkbookManager workbookManager)
	{
		super(appSettings, workbookManager);
	}

    public final AccountList getAccountList()
    {
		return (AccountList) dataStore.getAppDataObject("PROP_ACCL_KNM");
    }
    
	@Override
	public final AppDataObject createDataObject() 
	{
		AccountList accountList = new AccountList();
		// add a default account.
		accountList.add(new Account(AppSettings.getMessage("new.account")));
        return accountList;
	}

	@Override
	public final String getDataKey() 
	{
		return "PROP_ACCL_KNM";
	}

	@Override
	public final void writeXml(final XMLEncoder encoder)	
	{	
		// Tells the encoder to recreate each StatementTotal by calling its constructor with the
		// value of its parent property.
		encoder.setPersistenceDelegate(Statement.StatementTotal.class, new DefaultPersistenceDelegate(new String[] { "parent" }));	
	}
}
