package unnamed;

import bank.category.Category;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Compares amounts per category between two selected values. Subclasses supply the selectable
 * values and fill the entries. The model is also the comparator used to sort its own entries.
 */
public abstract class ComparisonModel implements Comparator {

  private transient PropertyBean observer = new PropertyBean(this);
  protected Object first = null;
  protected Object second = null;
  protected Object data = null;
  private ComparisonEntry totals;
  private List items;
  protected AppSettings config = null;

  /**
   * Constructor
   *
   */
  public ComparisonModel(AppSettings config, Object aResultSet, Object data0, Object data1) {
    super();
    this.config = config;

    this.first = null;
    this.second = null;
    this.data = aResultSet;

    // recompute calls buildItems, a subclass method, before the subclass constructor body has run.
    recompute();
  }

  @Override
  public String toString() {
    return "ComparisonData " + first + " to " + second;
  }

  /**
   * getObserver
   *
   * @return PropertyBean
   */
  public final PropertyBean getObserver() {
    return this.observer;
  }

  /**
   * setFirst() and setSecond() method:
   */
  public final void setFirst(Object newFirst) {
    // Compares by identity, so only a different object triggers a recompute, even when it equals
    // the current one.
    if (first != newFirst) {
      first = newFirst;
      recompute();
    }
  }

  public final void setSecond(Object newSecond) {
    if (second != newSecond) {
      second = newSecond;
      recompute();
    }
  }

  public final void setValues(Object newFirst, Object newSecond) {
    if (first != newFirst
        || second != newSecond) {
      first = newFirst;
      second = newSecond;
      recompute();
    }
  }

  /**
   * buildValues must be overridden in the subclass to supply the values that first and second
   * can be set to
   *
   * @return Object[]
   */
  public abstract Object[] buildValues();

  /**
   * pickFirst() returns the value to preselect for the first of the two compared values,
   * depending on the statement sort order setting
   *
   * @return Object
   */
  public final Object pickFirst(Object[] values) {
    // A null or empty array gives null, and a single value is picked as is.
    if (values == null) {
      return null;
    }
    else if (values.length > 1) {
      // With sort order -1 the pair is indexes 1 and 0, otherwise the last two. For example, with
      // five values this gives 3 and 4, or 1 and 0 under -1.
      if (-1 == config.getIntUserProperty("user.statement.sort.order")) {
        return values[1];
      }
      else {
        return values[values.length - 2];
      }
    }
    else if (values.length == 1) {
      return values[0];
    }
    else {
      return null;
    }
  }

  /**
   * pickLast() returns the value to preselect for the second of the two compared values,
   * depending on the statement sort order setting
   *
   * @return Object
   */
  public final Object pickLast(Object[] values) {
    if (values == null) {
      return null;
    }
    else if (values.length > 0) {
      // Index 0 under sort order -1, otherwise the last value.
      if (-1 == config.getIntUserProperty("user.statement.sort.order")) {
        return values[0];
      }
      else {
        return values[values.length - 1];
      }
    }
    else {
      return null;
    }
  }

  public abstract boolean isHeaderRow();

  public abstract boolean isFooterRow();

  /**
   * compare, nulls sort last
   *
   * @return int
   */
  @Override
  public int compare(Object o, Object o1) {
    // Nulls sort after all entries, and two entries compare by their key strings. Any other type
    // fails the cast.
    ComparisonEntry entry1 = (ComparisonEntry) o;
    ComparisonEntry entry2 = (ComparisonEntry) o1;
    if (entry1 == null && entry2 == null) {
      return 0;
    }
    if (entry1 == null && entry2 != null) {
      return 1;
    }
    if ( entry1 != null && entry2 == null) {
      return -1;
    }
    String comp1 = entry1.getKey();
    String comp2 = entry2.getKey();

    return comp1.compareTo(comp2);
  }

  private void initItems() {

    items = new ArrayList();
    totals = new ComparisonEntry();
  }

  /**
   * recompute() method:
   */

  public final void recompute() {
    // Starts from empty each time: initItems drops the previous entries and totals before
    // buildItems refills them.
    initItems();
    buildItems();

    //first enumerate the entries calculating the totals so we can compute proportions
    double total1 = 0, total2 = 0;

    if (totals != null && items != null) {
      for (Iterator i = items.iterator(); i.hasNext(); ) {
        ComparisonEntry entry = (ComparisonEntry) i.next();
        // Only entries with no category or with an included category add to the totals. Excluded
        // ones keep share 0.
        if (entry.getCategory() == null || entry.getCategory().getIncludeInTotal()) {
          total1 += entry.getValue1();
          total2 += entry.getValue2();
        }
      }

      totals.setValue1(total1);
      totals.setValue2(total2);
      totals.recalculate();
    }

    //then compute each entry's share of the totals
    if (totals != null && items != null) {
      for (Iterator i = items.iterator(); i.hasNext(); ) {
        ComparisonEntry entry = (ComparisonEntry) i.next();
        if (entry.getCategory() == null || entry.getCategory().getIncludeInTotal()) {
          // The share is the amount over its total, or 0 when that total is 0. For example, 30 of
          // 120 gives 0.25.
          entry.setPct1(totals.getValue1() == 0 ? 0 : entry.getValue1() / totals.getValue1());
          entry.setPct2(totals.getValue2() == 0 ? 0 : entry.getValue2() / totals.getValue2());
        }
      }
    }

    Collections.sort(items, this);

    // Listeners receive the rebuilt, sorted list under this property name.
    observer.firePropertyChange("BEAN_CD_RM",null,this.items);
  }

  protected abstract void buildItems();

  /**
   * Linear search by equals, where a null category matches only a null-category entry.
   */
  private ComparisonEntry findItem(Object category) {
    for (Iterator i = items.iterator(); i.hasNext(); ) {
      ComparisonEntry entry = (ComparisonEntry) i.next();
      if ((entry.getCategory() == null && category == null) ||
          (entry.getCategory() != null && entry.getCategory().equals(category))) {
        return entry;
      }
    }
    return null;
  }

  /**
   * addAmount1
   *
   * @param category
   * @param amount
   */
  public final void addAmount1(Category category, double amount) {
    // Creates the entry on first use. The amount replaces any earlier first-side amount for the
    // same category and is not added to it.
    if (items == null) {
      initItems();
    }
    ComparisonEntry entry = findItem(category);
    if (entry == null) {
      entry = new ComparisonEntry();
      entry.setCategory(category);

      items.add(entry);
    }

    entry.setValue1(amount);
  }

  /**
   * addAmount2
   *
   * @param category
   * @param amount
   */
  public final void addAmount2(Category category, double amount) {
    if (items == null) {
      initItems();
    }
    ComparisonEntry entry = findItem(category);
    if (entry == null) {
      entry = new ComparisonEntry();
      entry.setCategory(category);

      items.add(entry);
    }

    entry.setValue2(amount);
  }

  /**
   * Returns the live list, not a copy.
   */
  public final Collection getItems() {
    return this.items;
  }
}
