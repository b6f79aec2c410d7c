/*
 * A TableSorter for Wildcard rows over columns 0 and 1: column 0 compares the string forms of the
 * criteria, and column 1 compares the patterns.
 */
package unnamed;

import bank.category.Wildcard;

public final class WildcardComparator
	extends TableSorter
{
	public WildcardComparator(
		WildcardTablePanel model)
	{
		super(model, new int[] { 0, 1 });
	}

	public final int compareColumn(
		Object entry1,
		Object entry2,
		int column)
	{

		// A non-Wildcard on either side counts as equal, and so does any column other than 0 or 1.
		if (	!(entry1 instanceof Wildcard)
			|| !(entry2 instanceof Wildcard))
			return 0;

		Wildcard path1 = (Wildcard)entry1;
		Wildcard path2 = (Wildcard)entry2;

		switch (column)
		{
			case (0) :
				return compareObjects(
					path1.getCriteria().toString(),
					path2.getCriteria().toString());

			case (1) :
				return compareObjects(
					path1.getPattern(),
					path2.getPattern());

			default :
				return 0;
		}
	}
}
