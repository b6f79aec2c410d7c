/*
 * Brings loaded data up to date in steps chosen by the stored version number, where a null version
 * counts as 0. Each step runs for every version at or below its threshold, so version 0 data
 * passes through all three steps in order and version 2 data only through the last. The steps
 * convert dates, fill in missing account user properties, and then run setupCategories. That
 * method adds default categories, assigns account types and flips the sign of amounts.
 */
package unnamed;

import app.io.data.AppData;
import app.io.data.AppDataVersion;

import bank.account.Account;
import bank.account.AccountList;
import bank.account.AccountListDataProvider;
import bank.account.Statement;
import bank.account.Transaction;
import bank.category.Category;
import bank.category.CategoryDataManager;
import bank.category.CategoryList;
import bank.category.ParentCategoryDataHandler;
import bank.category.ParentCategoryList;

import java.util.Iterator;
import java.util.Properties;

/**
 * Performs migration of the data to its newest version.
 */
public final class DataMigrator {
	public final void migrate(AppSettings app, AppData data, AppDataVersion version) {
		// getADVN gives the stored version; for example, version 1 skips the date step and runs
		// the other two, and version 3 or higher changes nothing.
		int versionNumber = version != null ? version.getADVN() : 0;
		Iterator accountIterator;
		Iterator statementIterator;
		if(versionNumber <= 0) {
			AccountListDataProvider accountProvider = (AccountListDataProvider)app.get("PROP_50_ACCL_DMC_NM");
			AccountList accounts;
			if((accounts = accountProvider.getAccountList()) != null) {
				accountIterator = accounts.iterator();

				while(accountIterator.hasNext()) {
					Account account;
					statementIterator = (account = (Account)accountIterator.next()).getStatementList().iterator();

					while(statementIterator.hasNext()) {
						Statement statement;
						(statement = (Statement)statementIterator.next()).setStartDateMs(DateUtil.parseDayString(statement.getStartDateMs()));
						statement.setEndDateMs(DateUtil.parseDayString(statement.getEndDateMs()));
						Iterator transactionIterator = statement.getTransactionList().iterator();

						while(transactionIterator.hasNext()) {
							Transaction transaction;
							(transaction = (Transaction)transactionIterator.next()).setDate(DateUtil.parseDayString(transaction.getDate()));
						}
					}
				}
			}
		}

		if(versionNumber <= 1) {
			AccountListDataProvider accountProvider = (AccountListDataProvider)app.get("PROP_50_ACCL_DMC_NM");
			AccountList accounts;
			if((accounts = accountProvider.getAccountList()) != null) {
				Iterator iterator = accounts.iterator();

				while(iterator.hasNext()) {
					Account account;
					// Only accounts without user properties get an empty Properties, so existing
					// entries are kept.
					if((account = (Account)iterator.next()).getUserProperties() == null) {
						account.setUserProperties(new Properties());
					}
				}
			}
		}

		if(versionNumber <= 2) {
			this.setupCategories(app);
		}

	}

	/**
	 * Scans the whole list in a linear pass and adds name under parent only if no entry matches
	 * the name, ignoring case, with an equal parent. parent must be non-null because equals is
	 * called on it.
	 */
	private static void ensureCategory(CategoryList list, Category parent, String name) {
		Category category = null;

		for(int index = 0; index < list.size(); ++index) {
			category = (Category)list.get(index);
			if(category.getName().compareToIgnoreCase(name) == 0 && parent.equals(category.getParentCategory())) {
				return;
			}
		}

		list.addInBatchMode(new Category(name, parent, true));
	}

	/**
	 * For each of DEPOSIT, INCOME, MEDICAL and TRANSFER, creates the parent and its default
	 * children if the parent is missing, or else adds only the children that are missing. It then
	 * places the payment category under TRANSFER, sorts both lists, and updates every account.
	 */
	private void setupCategories(AppSettings app) {
		ParentCategoryList parentCategories = ((ParentCategoryDataHandler)app.get("PROP_20_PCTGL_DMC_NM")).getParentCategoryList();
		CategoryList categories = ((CategoryDataManager)app.get("PROP_21_CTGL_DMC_NM")).getCategoryList();
		Category parent;
		Category created;
		if((parent = parentCategories.findCategory("DEPOSIT", false)) == null) {
			created = parentCategories.createCategory("DEPOSIT");
			categories.add(new Category("Other", created, true));
		} else {
			ensureCategory(categories, parent, "Other");
		}

		if((parent = parentCategories.findCategory("INCOME", false)) == null) {
			created = parentCategories.createCategory("INCOME");
			categories.add(new Category("Dividends", created, true));
			categories.add(new Category("Family Benefits", created, true));
			categories.add(new Category("Interest", created, true));
			categories.add(new Category("Salary", created, true));
		} else {
			ensureCategory(categories, parent, "Dividends");
			ensureCategory(categories, parent, "Family Benefits");
			ensureCategory(categories, parent, "Interest");
			ensureCategory(categories, parent, "Salary");
		}

		if((parent = parentCategories.findCategory("MEDICAL", false)) == null) {
			created = parentCategories.createCategory("MEDICAL");
			categories.add(new Category("Medicare Refund", created, true));
		} else {
			ensureCategory(categories, parent, "Medicare Refund");
		}

		if((parent = parentCategories.findCategory("TRANSFER", false)) == null) {
			// Assigned to parent, unlike the other branches, so after this if/else parent is the
			// TRANSFER category whether it was found or created.
			parent = parentCategories.createCategory("TRANSFER");
			categories.add(new Category("Cash Deposit", parent, true));
			categories.add(new Category("Cash Witdrawal", parent, true));
			categories.add(new Category("Other", parent, true));
		} else {
			ensureCategory(categories, parent, "Cash Deposit");
			ensureCategory(categories, parent, "Cash Witdrawal");
			ensureCategory(categories, parent, "Other");
		}

		String oldPaymentName = "CCd Payment";
		String paymentName = "Credit Card Payment";
		Category transferCategory = parent;
		Category candidate = null;

		// Move an existing payment category under TRANSFER, or create it when neither name exists.
		int index;
		// If the loop ends without a match, index equals size, which is the not-found signal
		// tested below.
		for(index = 0; index < categories.size(); ++index) {
			candidate = (Category)categories.get(index);
			if(candidate.getName().compareToIgnoreCase(paymentName) == 0) {
				candidate.setParentCategory(transferCategory);
				break;
			}
		}

		// For example, a list holding only ccd payment makes the first loop end at size; the
		// second loop finds it and moves it under TRANSFER, and no new category is added.
		if(index >= categories.size()) {
			for(index = 0; index < categories.size(); ++index) {
				candidate = (Category)categories.get(index);
				if(candidate.getName().compareToIgnoreCase(oldPaymentName) == 0) {
					candidate.setParentCategory(transferCategory);
					break;
				}
			}

			if(index >= categories.size()) {
				categories.addInBatchMode(new Category(paymentName, transferCategory, true));
			}
		}

		// Sorting comes after all additions so that new entries take their places in order.
		parentCategories.sort();
		categories.sort();
		AccountListDataProvider accountProvider = (AccountListDataProvider)app.get("PROP_50_ACCL_DMC_NM");
		AccountTypeRegistry typeRegistry = (AccountTypeRegistry)app.get("PROP_ACCNT_TYP_LST");
		AccountType defaultType = null;
		if(typeRegistry != null && typeRegistry.getDefaultType() != null) {
			defaultType = typeRegistry.getDefaultType();
		}

		AccountList accounts;
		if((accounts = accountProvider.getAccountList()) == null) {
			return;
		}

		Iterator accountIterator = accounts.iterator();

		while(accountIterator.hasNext()) {
			Account account;
			// Only accounts with no type id get the default type, and only when the registry
			// supplies one; the display flag is copied together with the id.
			if((account = (Account)accountIterator.next()).getAccountTypeId() == null && defaultType != null) {
				account.setAccountTypeId(defaultType.getId());
				account.setDisplayPositiveBalances(defaultType.isDisplayPositiveBalances());
			}

			Iterator statementIterator = account.getStatementList().iterator();

			while(statementIterator.hasNext()) {
				Statement statement;
				// Negates non-zero opening balances and transaction amounts, for example 25.0
				// becomes -25.0, while values that isZero accepts are left as they are.
				if(!AppSettings.isZero((statement = (Statement)statementIterator.next()).getOpeningBalance())) {
					statement.setOpeningBalance(-statement.getOpeningBalance());
				}

				Iterator transactionIterator = statement.getTransactionList().iterator();

				while(transactionIterator.hasNext()) {
					Transaction transaction;
					if(!AppSettings.isZero((transaction = (Transaction)transactionIterator.next()).getAmount())) {
						transaction.setAmount(-transaction.getAmount());
					}
				}

				// Called after the amounts in this statement change sign, so its category totals
				// are computed again.
				statement.resetCategoryTotals();
			}
		}

	}
}
