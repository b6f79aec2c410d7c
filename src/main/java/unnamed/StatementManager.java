/*
 * Provides one StatementManager per settings object, created on first request and then cached in
 * the settings registry under a fixed key.
 */
package unnamed;

public final class StatementManager extends ObservableValue {

	/**
	 * Synchronized so that concurrent first calls cannot each create and register their own
	 * instance.
	 */
	public static synchronized StatementManager getGuiObserver(final AppSettings settings) {
		StatementManager value;
	    value = (StatementManager)ObservableValue.lookupValue(settings, "PROP_PRD_GO_NM");
	    if (value == null) {
			value = new StatementManager();
		    ObservableValue.registerValue(settings, "PROP_PRD_GO_NM", value);
	    }
	    if (value == null) {
	    	throw new RuntimeException("get PROP_PRD_GO_NM Gui Obs = " + value);
	    }
		return value;
	}
	
}
