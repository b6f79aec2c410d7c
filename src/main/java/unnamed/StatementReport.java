/*
 * A counted report over one Account that compares two of its statements. buildValues() lists the
 * account's periods in a user-chosen sort order. buildItems() adds each chosen statement's
 * category totals, the first statement's into the first amount column and the second's into the
 * second.
 */
package unnamed;

import bank.account.Account;
import bank.account.Statement;
import bank.category.totals.CategoryTotal;

import java.util.Arrays;
import java.util.Iterator;

/**
 * The comparison of two statements of one account (Period Comparison).
 */
public final class StatementReport extends AbstractCountedItem {

   public StatementReport(AppSettings settings, Account account) {
      super(settings, account, null, null);
   }

   @Override
   public final String toString() {
      return "StatementReport " + this.first + " to " + this.second;
   }

   @Override
   public final Object[] buildValues() {
      Object[] items;
      // Copies the period list to an array and sorts it in place with a ReversibleComparator,
      // configured by the int user property "user.statement.sort.order".
      Arrays.sort(items = ((Account) this.data).getPeriodList().toArray(), new ReversibleComparator(this.config.getIntUserProperty("user.statement.sort.order")));
      return items;
   }

   @Override
   public final boolean isHeaderRow() {
      return false;
   }

   @Override
   public final boolean isFooterRow() {
      return false;
   }

   @Override
   protected final void buildItems() {
      // A side with no statement set is skipped, so a comparison with only one statement still
      // fills its own column.
      if (this.first != null) {
         // Both sides pass the same this.count to getCategoryTotals, so their totals are gathered
         // alike.
         for (Iterator i = ((Statement) this.first).getCategoryTotals(this.count).iterator(); i.hasNext(); ) {
            CategoryTotal total = (CategoryTotal) i.next();
            this.addAmount1(total.getCategory(), total.getTotal());
         }
      }

      if (this.second != null) {
         for (Iterator i = ((Statement) this.second).getCategoryTotals(this.count).iterator(); i.hasNext(); ) {
            CategoryTotal total = (CategoryTotal) i.next();
            this.addAmount2(total.getCategory(), total.getTotal());
         }
      }
   }
}
