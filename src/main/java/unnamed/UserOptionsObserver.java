/*
 * Holds a list of option strings per AppSettings and sorts it on save so that membership checks
 * can use binary search; one instance per settings is created and registered on first request.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class UserOptionsObserver extends ObservableValue
{
    public final boolean containsItem(String item)
    {
        List items;
        // A non-negative index means a match; for example, searching ["a","c"] for "b" returns -2,
        // so the result is false.
        if (Collections.binarySearch(items = (List)getValue(), item) >= 0) {
            return true;
        }
        return false;
    }
    
    /** Keeps the options in order, as containsItem searches them. */
    public final void save(List items)
    {
        Collections.sort(items);
        setValue(items);
    }
    
    public static synchronized UserOptionsObserver getInstance(AppSettings appSettings)
    {
        UserOptionsObserver observer;
        if ((observer = (UserOptionsObserver)lookupValue(appSettings, "PROP_USOPT_GO_NM")) == null) {
            registerValue(appSettings, "PROP_USOPT_GO_NM", observer = new UserOptionsObserver());
        }
        if (observer == null) {
            throw new RuntimeException("get PROP_USOPT_GO_NM Gui Obs = " + observer);
        }
        return observer;
    }
}
