package unnamed;

import bank.category.totals.CategoryTotal;

/**
 * A comparator for the category total rows. Allows for sorting on a specified
 * column.
 */
public final class CategoryTotalComparator extends TableSorter {
	/**
	 * Construct the comparator with the specified category total table model
	 *
	 * @param source
	 *            the category total table holding the rows to compare
	 */
	public CategoryTotalComparator(final CategoryTotalTablePanel source) {
		super(source, new int[] { 0, 1 });
	}

	/**
	 * @see TableSorter#compareColumn
	 */
	@Override
	public final int compareColumn(final Object r1, final Object r2,
			final int column) {
		// see if the rows are of the correct types
		if (!(r1 instanceof CategoryTotal)) {
			return 0;
		}
		if (!(r2 instanceof CategoryTotal)) {
			return 0;
		}

		// perform the comparison based on the column type
		CategoryTotal ct1 = (CategoryTotal) r1;
		CategoryTotal ct2 = (CategoryTotal) r2;
		switch (column) {
		case 0:
			return compareObjects(ct1.getCategory(), ct2.getCategory());

		case 1:
			return compareDoubles(ct1.getTotal(), ct2.getTotal());
		}

		// nothing to do.
		return 0;
	}
}
