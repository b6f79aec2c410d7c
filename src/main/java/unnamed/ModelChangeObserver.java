package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * An object that responds when an import data model
 * generates a direct change.
 */
final class ModelChangeObserver implements Observer {
	/** Reference to the data model. */
	private ImportTransactionsModule model;
	
	/**
	 * Creates an observer for a data model.
	 * @param container reference to the data model.
	 */
	ModelChangeObserver(ImportTransactionsModule container) {
		model = container;
	}
	
	/*
	 * Informs the model that its observable object has changed. 
	 * @param monitored reference to the object being observed.
	 * @param changes reference to informational data.
	 */
	public final void update(Observable monitored, Object changes) {
		model.refreshStatements();
	}
	
}
