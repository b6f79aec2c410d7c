/*
 * Holds one row of a two-value comparison: a category, two amounts with their shares, and the
 * delta and relative delta, which are recomputed whenever an amount is set. getKey gives the
 * string used to order rows.
 */
package unnamed;

import bank.category.Category;

public final class ComparisonEntry {
  private Category category = null;
  private double  value1 = 0.0;
  private double pct1 = 0.0;
  private double  value2 = 0.0;
  private double pct2 = 0.0;
  private double delta = 0.0;
  private double deltaPct = 0.0;

  /**
   * The argument is ignored, so category stays null until setCategory is called.
   */
  private ComparisonEntry(Category category0) {
  }

  public ComparisonEntry() {

    this(null);
  }

  @Override
  public final String toString() {
    return "key=" + category + " 1(" + value1 + " " + pct1 + ") 2(" + value2 + " " + pct2 + ") delta(" + delta + " " + deltaPct + ")";
  }

  /**
   * Builds the key from a category digit (0 counted in the total, 1 not counted, 2 no category),
   * then a value digit (0 only value1 nonzero, 1 both nonzero, 2 otherwise), then the category
   * text. For example, a counted category with 5 and 0 gets "00" followed by its name.
   */
  public final String getKey() {

    StringBuffer comp1 = new StringBuffer();

    if (this.category == null) {
      comp1.append("2");
    }
    else if (this.category.getIncludeInTotal()) {
      comp1.append("0");
    }
    else {
      comp1.append("1");
    }

    if (this.value1 != 0 && this.value2 == 0) {
      comp1.append("0");
    }
    else if (this.value1 != 0 && this.value2 != 0) {
      comp1.append("1");
    }
    else {
      comp1.append("2");
    }

    comp1.append(this.category);

    return comp1.toString();

  }

  public final void setCategory(Category category0) {
    this.category = category0;
  }

  public final Category getCategory() {
    return this.category;
  }

  /**
   * The share is reset because it depends on totals computed elsewhere and set through setPct1.
   */
  public final void setValue1(double amount) {
    this.value1 = amount;
    this.pct1 = 0.0;
    recalculate();
  }

  public final double getValue1() {
    return this.value1;
  }

  public final void setPct1(double pct) {
    pct1 = pct;
  }

  public final void setValue2(double amount) {
    this.value2 = amount;
    this.pct2 = 0.0;
    recalculate();
  }

  public final double getValue2() {
    return this.value2;
  }

  public final void setPct2(double pct) {
    pct2 = pct;
  }

  public final double getDelta() {
    return this.delta;
  }

  /**
   * recalculate
   */
  public final void recalculate() {
    // When both amounts are zero, delta is 0. When value1 is 0, delta is value2 and deltaPct is 1,
    // which avoids dividing by zero. Otherwise 80 to 100 gives delta 20 and deltaPct 0.25.
    if (this.value1 == 0 && this.value2 == 0) {
      this.delta = 0;
      this.deltaPct = 0;
    }
    else if (this.value1 == 0) {
      this.delta = this.value2;
      this.deltaPct = 1;
    }
    else {
      this.delta = this.value2 - this.value1;
      this.deltaPct = this.delta / this.value1;
    }
  }
}
