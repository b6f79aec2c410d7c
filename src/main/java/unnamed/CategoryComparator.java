/*
 * Sorts category table rows by name in column 0, using the inherited compareObjects on the two
 * names; every other column compares as equal.
 */
package unnamed;

import bank.category.Category;

public final class CategoryComparator
	extends TableSorter
{
	public CategoryComparator(
		ParentCategoryTablePanel model)
	{
		super(model, new int[] { 0 });
	}

	public final int compareColumn(
		Object entry1,
		Object entry2,
		int column)
	{

		int result = 0;

		// A non-Category entry on either side yields 0, so such rows count as equal instead of
		// failing the cast.
		if (	!(entry1 instanceof Category)
			|| !(entry2 instanceof Category))
			return 0;

		Category path1 = (Category)entry1;
		Category path2 = (Category)entry2;

		switch (column)
		{
			case (0) :
				result = compareObjects(
					path1.getName(),
					path2.getName());
				break;

			default :
				result = 0;
		}

		return result;
	}

}
