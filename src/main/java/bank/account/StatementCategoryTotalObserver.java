/*
 * Converts each observed event into a CATEGORY_TOTAL change on the owning statement's monitor,
 * marking that entry and then notifying its named observers; neither the source nor the argument
 * is read.
 */
package bank.account;

import java.util.Observable;
import java.util.Observer;

// ************* Observer to forward category total change events *******************************************************
final class StatementCategoryTotalObserver implements Observer
{
	private Statement statement;
	
	StatementCategoryTotalObserver(Statement statement)
	{
		this.statement = statement;
	}

	@Override
	public final void update(Observable o, Object arg)
	{
		statement.monitor.markChanged("CATEGORY_TOTAL");
        statement.monitor.notifyNamedObservers("CATEGORY_TOTAL");
	}
}
