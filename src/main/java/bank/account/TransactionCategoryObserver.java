/*
 * Maps each observed event onto the owning statement's monitor as a TRANSACTION_CATEGORY change,
 * first marking the entry and then notifying its named observers, whatever the source or argument.
 */
package bank.account;

import java.util.Observable;
import java.util.Observer;

// ************* Observer to forward category change events *******************************************************
final class TransactionCategoryObserver implements Observer
{
	private Statement statement;
	
	TransactionCategoryObserver(Statement statement)
	{
		this.statement = statement;
	}

	@Override
	public final void update(Observable o, Object arg)
	{
		statement.monitor.markChanged("TRANSACTION_CATEGORY");
		statement.monitor.notifyNamedObservers("TRANSACTION_CATEGORY");
	}
}
