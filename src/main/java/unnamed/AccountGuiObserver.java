/*
 * Hands out a single AccountGuiObserver per AppSettings, creating and registering it under a fixed
 * key on first request.
 */
package unnamed;

public final class AccountGuiObserver extends ObservableValue
{
    /**
     * Synchronized so concurrent first calls cannot each register a separate instance.
     */
    public static synchronized AccountGuiObserver getInstance(AppSettings appSettings)
    {
        AccountGuiObserver observer;
        if ((observer = (AccountGuiObserver)lookupValue(appSettings, "PROP_ACC_GO_NM")) == null) {
            registerValue(appSettings, "PROP_ACC_GO_NM", observer = new AccountGuiObserver());
        }
        if (observer == null)        {
            throw new RuntimeException("get PROP_ACC_GO_NM Gui Obs = " + observer);
        }
        return observer;
    }
}
