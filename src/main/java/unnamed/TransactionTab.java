/*
 * Defines four import columns (amount, second amount, date, description) and turns one row of cell
 * text at a time into a Transaction. The constructor registers an AccountHolder with this object
 * as the listener, fills the per-column arrays and loads the saved settings for the current
 * account. For each row, beginRow resets the field values, setCellValue parses each cell into a
 * field and throws StringArrayHolder messages on bad input, and createRow builds the transaction.
 * The account listener callbacks do nothing.
 */
package unnamed;

import bank.account.Account;
import bank.account.Transaction;

////////////////////////////////////////////////////////////////////////////////////
public final class TransactionTab extends ColumnConfig implements AccountListener
{
	/**
	 * Values for the current row; beginRow resets them before any cell is set.
	 */
	private double amount;
	private double secondAmount;
	private long dateMs;
	private String description;
	private AccountHolder accountRef;

	////////////////////////////////////////////////////////////////////////////////////
	public TransactionTab(AppSettings injectedAppSettings, String resourceBundleName, String optionsKey)
	{
		super(injectedAppSettings, resourceBundleName, optionsKey);
		TransactionTab tab;

		try
		{
			// Failures while creating or initializing the holder are rethrown as a
			// RuntimeException that carries the cause's message.
			accountRef = new AccountHolder(
				  injectedAppSettings,
				  this
				);
			accountRef.init();
		}

		catch (Exception err)
		{
			throw new RuntimeException(
				  "ITP.cnstr aGO "
				  + err.getMessage()
				);
		}

		tab = this;
		tab.title = "Transactions";

		tab.columnNames = new String[]
		{
			  "Amount",
			  "Amount 2",
			  "Date",
			  "Description"
		};

		String[] captions =
		{
			  "Transaction Amount",
			  "Second Transaction Amount (Optional)",
			  "Transaction Date",
			  "Transaction Description",
		};

		tab.headerKeys = new String[]
		{
			  "amount.instr",
			  "amount2.instr",
			  "date.instr",
			  "desc.instr"
		};

		tab.buildHeaders();



		// Only the second amount is optional, so requiredCount is 3.
		tab.optional = new boolean[]
		{
			  false,
			  true,
			  false,
			  false
		};

		tab.requiredCount = 3;

		// Both amount columns share type 0, the date column uses 1 and the description column uses
		// 2.
		tab.columnTypes = new int[]
		{
			  0,
			  0,
			  1,
			  2
		};

		// setCellValue multiplies each parsed amount by its sign, so 1 keeps the value as parsed;
		// for example, 12.5 stays 12.5.
		tab.columnSigns = new int[]
		{
			  1,
			  1,
			  0,
			  0
		};



		tab.currencies = new String[]
		{
			  "",
			  "",
			  "",
			  ""
		};



		// Only index 2 has a parser, and setCellValue looks it up with the same index.
		tab.dateFilters = new DateParser[]
		{
			  null,
			  null,
			  new DateParser(
			  "DMY",
			  "/"
			),
			  null
		};

		// createRow uses the second amount only when its entry here is not -1.
		tab.columnPositions = new int[]
		{
			  -1,
			  -1,
			  -1,
			  -1
		};

		// Runs last, once every column array has been assigned.
		tab.loadSettings(tab.getAccount());
	}

	////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final void initialize()
	{
		// Saves the current column settings for the held account.
		saveSettings(getAccount());
	}

	////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final void beforeAccountLoad()
	{
	}

	////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final void beginRow()
	{
		amount = 0.0;
		secondAmount = 0.0;
		dateMs = 0;
		description = "";
	}

	////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final void setCellValue(int index, String value)
	  throws StringArrayHolder
	{
		// Indexes outside 0 to 3 are ignored. Each parse failure is replaced by a tooltip message
		// and a details message.
		switch (index)
		{
		case 0:
			try
			{
				amount = parseAmount(
				currencies[index], value
				)*columnSigns[index];
			}

			catch (Exception err)
			{
				throw new StringArrayHolder(
				new String[]
				{
					  AppSettings.getMessageById(resourcePrefix, "error.cell.amount.tooltip"),
					  AppSettings.getMessageById(resourcePrefix, "error.cell.amount.details")
				}
			);
			}

			break;

		case 1:
			try
			{
				secondAmount = parseAmount(
				currencies[index], value
				)*columnSigns[index];
			}

			catch (Exception err)
			{
				throw new StringArrayHolder(
				new String[]
				{
					  AppSettings.getMessageById(resourcePrefix, "error.cell.amount.tooltip"),
					  AppSettings.getMessageById(resourcePrefix, "error.cell.amount.details")
				}
			);
			}

			break;

		case 2:
			try
			{
				dateMs = dateFilters[index].parse(value).getTime();
			}

			catch (Exception err)
			{
				// The details message includes the parser's date pattern in upper case.
				throw new StringArrayHolder(
				new String[]
				{
					  AppSettings.getMessageById(resourcePrefix, "error.cell.date.tooltip"),
					  context.formatIdMessage(
				resourcePrefix,
				"error.cell.date.details", new String[]
				{dateFilters[index].getDatePattern().toUpperCase()}
			)
				}
			);
			}

			break;

		case 3:
			{
				description = value;
			}

			break;
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final Object createRow()
	{
		double realAmount;

		// The second amount replaces the first only when the first is zero, column 1 is mapped and
		// the second amount is non-zero; for example, an amount of 0 with a mapped second amount
		// of -30 gives -30.
		realAmount = amount;

		// fall back to the second amount column when the first one is zero
		if (AppSettings.isZero(amount))
			if (columnPositions[1] != -1)
				if (!AppSettings.isZero(secondAmount))
				{
					realAmount = secondAmount;
				}

		return new Transaction(
			  dateMs, realAmount, description
			);
	}

	////////////////////////////////////////////////////////////////////////////////////
	private Account getAccount()
	{
		// Null until the constructor assigns the holder.
		if (accountRef == null)
		{
			return null;
		}

		return accountRef.getAccount();
	}

	////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final void onAccountAdded(Account addedAccount)
	{
	}

	////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final void onAccountChanged(Account removedAccount)
	{
	}

	////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final void onAccountRemoved(Account changedAccount)
	{
	}
}
