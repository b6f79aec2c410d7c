/*
 * Forwards every observed event to the owning statement's monitor as a TRANSACTION_AMOUNT change,
 * marking that entry and then notifying the observers registered under its name; the source and
 * argument are not used.
 */
package bank.account;

import java.util.Observable;
import java.util.Observer;

// ************* Observer to forward transaction amount change events *******************************************************
final class TransactionAmountObserver implements Observer
{
	private Statement statement;
	
	TransactionAmountObserver(Statement statement)
	{
		this.statement = statement;
	}

	@Override
	public final void update(Observable o, Object arg)
	{
		statement.monitor.markChanged("TRANSACTION_AMOUNT");
		statement.monitor.notifyNamedObservers("TRANSACTION_AMOUNT");
	}
}
