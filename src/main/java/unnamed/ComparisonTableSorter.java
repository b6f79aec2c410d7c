/*
 * Compares two Accounts by name in column 0. Any other column or pair yields 0, so those rows
 * count as equal.
 */
package unnamed;

import bank.account.Account;

/**
 * Sorts the account list by account name.
 */
public final class ComparisonTableSorter extends TableSorter {
    public ComparisonTableSorter(ComparisonPanel2 panel) {
        super(panel, new int[] { 0 });
    }

    @Override
    public final int compareColumn(Object entry1, Object entry2, int column) {
        if (!(entry1 instanceof Account) || !(entry2 instanceof Account) || column != 0) {
            return 0;
        }
        return compareObjects(((Account) entry1).getName(), ((Account) entry2).getName());
    }
}
