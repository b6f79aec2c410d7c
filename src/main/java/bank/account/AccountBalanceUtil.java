/*
 * Looks up an account's type in a registry held in the application settings and derives from it a
 * +1 or -1 sign for showing that account's balance; a missing settings object, account, registry
 * or type yields +1.
 */
package bank.account;

import unnamed.AccountType;
import unnamed.AccountTypeRegistry;
import unnamed.AppSettings;

public final class AccountBalanceUtil 
{
	public static AccountType getAccountType(final AppSettings appSettings, final Account account)
	{
		if (appSettings != null && account != null)
		{
			AccountTypeRegistry accountTypeRegistry = (AccountTypeRegistry) appSettings.get("PROP_ACCNT_TYP_LST");
			if (accountTypeRegistry == null)
				return null;
			return accountTypeRegistry.getAccountType(account.getAccountTypeId());			
		}
		return null;
	}

	// sign to apply to the displayed balance of the given account.
	public static double getBalanceSign(final AppSettings appSettings, final Account account)
	{
		AccountType accountType = getAccountType(appSettings, account);
		if (accountType == null)
			return 1;
		else
		{
			// A debit account shown with positive balances, or a credit account shown without
			// them, flips the sign to -1.
			if (accountType.isDebit() && account.isDisplayPositiveBalances())
				return -1;
			if (accountType.isCredit() && !account.isDisplayPositiveBalances())
				return -1;
			return 1;
		}
	}
}
