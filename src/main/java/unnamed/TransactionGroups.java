package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// This class contains the whole set of information that needs to be displayed in a pie chart.
public final class TransactionGroups {

    // Contains the list of group keys in insertion order
    private ArrayList keys;

    // The map
    private Map groups;
    private boolean enabled;

    // Default constructor
    public TransactionGroups() { 
        keys = new ArrayList();
        groups = new HashMap();
        enabled = true;
    }

    public final boolean isEnabled() {    
        // A group counts as enabled only if at least one non-zero amount has created a series.
        return enabled && keys.size() > 0;
    }

    // Adds a transaction amount to the group with the given key
    public final void addTransaction(String series, String category, double amount) {

        // Do not include zero
        if (AppSettings.isZero(amount)) {
            return;
        }

        // Get the dataset for this transaction types
        ArrayList slices = (ArrayList)groups.get(series);

        // Create it if it does not exist
        if (slices == null) {
            slices = new ArrayList();

            groups.put(series, slices);
            // Keys are kept beside the HashMap because the map does not preserve first-seen order.
            keys.add(series);
        }

        // Add it to the chart
        slices.add(new PieChartSlice(this, category, amount));
    }

    // Returns the number of transaction categories
    public final int size() {
        return keys.size();
    }

    // Returns the group keys
    public final ArrayList getKeys() {
        // This returns the live list, not a copy.
        return keys;
    }

    public final void setKeys(ArrayList keys) {
        // Only the order list is replaced; the groups map is left as it is, while size and
        // isEnabled follow the new list.
        this.keys = keys;
    }

    // Returns the set of transactions
    public final ArrayList getSortedTransactions(String categoryId) {

        // The argument is matched against the series keys given to addTransaction.
        ArrayList slices = (ArrayList)groups.get(categoryId);

        if (slices == null) {
            return new ArrayList();
        }

        // Sort it
        Collections.sort(slices, new ReversibleComparator(-1));

        return slices;
    }
}
