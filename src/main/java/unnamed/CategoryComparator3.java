/*
 * Orders possibly null objects, putting null before any non-null value and handing two Category
 * objects to Category.compareTo.
 */
package unnamed;

import bank.category.Category;

import java.util.Comparator;

// Comparator class used to sort Category objects
public final class CategoryComparator3 implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {

        if(o1 == null && o2 == null) {
            return 0;
        }

        if(o1 == null && o2 != null) {
            return -1;
        }

        if(o1 != null && o2 == null) {
            return 1;
        }

        if (o1 instanceof Category && o2 instanceof Category) {
            return ((Category)o1).compareTo(o2);
        }
        // Non-null pairs that are not both Category objects compare as equal.
        return 0;
    }
}
