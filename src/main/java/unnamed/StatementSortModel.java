/*
 * Sorts statement table rows on nine columns by comparing the matching Statement field as an int,
 * long or double, and follows user option changes through an observer.
 */
package unnamed;

import bank.account.Statement;

public final class StatementSortModel extends TableSorter {

	private StatementTablePanel tablePanel;
	UserOptionsObserver sorter;
	
	public StatementSortModel(StatementTablePanel context) {
		// The sorter is given columns 0 through 8, matching the cases in compareColumn.
		super(context, new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 });
		this.tablePanel = context;
	    this.sorter = UserOptionsObserver.getInstance(this.tablePanel.properties);
	    sorter.addObserver(new OptionChangeObserver(this));
        // Called last, so the panel and the registered observer are already set when the stored
        // sort direction is first applied.
        applySortOrder();
	}

	@Override
	public final int compareColumn(Object a, Object b, int column) {
		if ((a instanceof Statement) && (b instanceof Statement)) {
		   	Statement st1 = (Statement)a;
			Statement st2 = (Statement)b;
			switch (column) {
				case 0: return compareInts(st1.getYear(), st2.getYear());			
   				case 1: return compareLongs(st1.getStartDateMs(), st2.getStartDateMs());
   				case 2: return compareLongs(st1.getEndDateMs(), st2.getEndDateMs());
   				case 3: return compareDoubles(st1.getOpeningBalance(), st2.getOpeningBalance());
				case 4: return compareDoubles(st1.getNewCharges(), st2.getNewCharges());
				case 5: return compareDoubles(st1.getPaymentsAndRefunds(), st2.getPaymentsAndRefunds());
				case 6: return compareDoubles(st1.getClosingBalance(), st2.getClosingBalance());
				case 7: return compareInts(st1.getNumOfEventsCount(), st2.getNumOfEventsCount());
   				case 8: return compareInts(st1.getNumOfUnmatchedTransactions(), st2.getNumOfUnmatchedTransactions());
			}
		}
		// Values that are not Statements, or a column outside 0 to 8, compare as equal.
		return 0;
	}

    final void applySortOrder() {
        setDefaultSort(1);
        // Column 1 compares start dates; the stored property value 1 gives ascending order, and
        // any other value, such as 0 or 2, gives descending.
        setAscending(this.tablePanel.properties.getIntUserProperty("user.statement.sort.order") == 1);
    }
}
