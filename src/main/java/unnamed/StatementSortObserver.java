/*
 * Refreshes the owner's periods on any observed change, provided its sort-order manager holds the
 * statement sort-order option.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class StatementSortObserver implements Observer
{
	private TransactionLoanPanel owner;

	StatementSortObserver(TransactionLoanPanel owner)
	{
		this.owner = owner;
	}

	public final void update(Observable source, Object obj)
	{
		if (owner.sortOrderManager.containsItem("OPTION_STMSRTORD"))

			owner.refreshPeriods();
	}
}
