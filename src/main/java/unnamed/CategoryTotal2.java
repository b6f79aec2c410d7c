/*
 * Keeps a running total of amounts for one category that is fixed at construction. The total
 * starts at the given value, and addAmount adds each amount to it.
 */
package unnamed;

import bank.category.Category;

public final class CategoryTotal2 implements AmountAccumulator {
   private Category category;
   private double total;

   public CategoryTotal2(Category category, double total) {
      this.category = category;
      this.total = total;
   }

   @Override
   public final void addAmount(double amount) {
      this.total += amount;
   }

   @Override
   public final double getTotal() {
      return this.total;
   }

   @Override
   public final Category getCategory() {
      return this.category;
   }

   @Override
   public final String toString() {
      // The text is the category's string form, a space, then the total.
      return this.category + " " + this.total;
   }
}
