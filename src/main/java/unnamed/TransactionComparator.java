/*
 * Orders transaction table rows by the sorted column: date, description and category through
 * compareObjects, and amount for both columns 2 and 3 through compareDoubles. The constructor
 * registers columns 0 to 4 with the inherited sorter.
 */
package unnamed;

import bank.account.Transaction;

public final class TransactionComparator
	extends TableSorter
{
	public TransactionComparator(
		TransactionTable model)
	{
		super(
			model,
			new int[]
			{
				0, 1, 2, 3, 4});
	}

	public final int compareColumn(
		Object entry1,
		Object entry2,
		int column)
	{
		int result = 0;

		// If either entry is not a Transaction the result is -1 whichever side it is on, so
		// swapping the arguments does not flip the sign.
		if (	!(entry1 instanceof Transaction)
			|| !(entry2 instanceof Transaction))
			return -1;

		Transaction path1 = (Transaction)entry1;
		Transaction path2 = (Transaction)entry2;

		switch (column)
		{
			case (0) :
				result = compareObjects(
					path1.getDate(),
					path2.getDate());
				break;

			case (1) :
				result = compareObjects(
					path1.getDesc(),
					path2.getDesc());
				break;

			case (2) :

				result = compareDoubles(
					path1.getAmount(),
					path2.getAmount());
				break;

			case (3) :
				result = compareDoubles(
					path1.getAmount(),
					path2.getAmount());
				break;

			case (4) :
				result = compareObjects(
					path1.getCategory(),
					path2.getCategory());
				break;

			default :
				result = 0;
		}

		return result;
	}

}
