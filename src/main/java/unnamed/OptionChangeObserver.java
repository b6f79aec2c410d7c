/*
 * On any observed change, re-applies the owner's sort order and refreshes its view, but only while
 * its sorter contains the statement sort-order option.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class OptionChangeObserver implements Observer
{
	private StatementSortModel owner;

	OptionChangeObserver(
		StatementSortModel owner)
	{
		this.owner = owner;
	}

	public final void update(Observable source, Object object)
	{
		if (owner.sorter.containsItem("OPTION_STMSRTORD"))
		{
			owner.applySortOrder();
			owner.refreshView();
		}
	}
}
