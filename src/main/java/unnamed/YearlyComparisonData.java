/*
 * Supplies rows for a table that compares category totals of one account between two periods,
 * taking the totals from a YearlyTotals built in the constructor. buildValues gives the sorted row
 * keys, and buildItems fills two amount columns, one from the first period and one from the
 * second.
 */
package unnamed;

import bank.account.Account;
import bank.account.AccountListDataProvider;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class YearlyComparisonData extends AbstractCountedItem {
   private YearlyTotals dataBuilder;
   private BasePanel categoryFilter;
   private AccountListDataProvider accountGroup;

   private YearlyComparisonData(AppSettings settings, Object account, Object first, Object second) {
      super(settings, account, null, null);
      this.categoryFilter = (BasePanel)settings.getRequiredValue("yrTtlPnl.cRF.constr", "PROP_CTGRPTFCD");
      this.accountGroup = (AccountListDataProvider)settings.getRequiredValue("yrTtlPnl.aLH.constr", "PROP_50_ACCL_DMC_NM");
      this.dataBuilder = new YearlyTotals(settings, (Account)account);
   }

   public YearlyComparisonData(AppSettings settings, Object account) {
      this(settings, account, null, null);
   }

   @Override
   public final String toString() {
      return "YearlyComparisonData " + this.first + " to " + this.second;
   }

   @Override
   public final Object[] buildValues() {
      Object[] items;
      // Keys for the enabled entries are sorted in place, with the order taken from the
      // user.statement.sort.order property.
      Arrays.sort(items = this.dataBuilder.getKeys(this.enabled).toArray(), new ReversibleComparator(this.config.getIntUserProperty("user.statement.sort.order")));
      return items;
   }

   @Override
   public final boolean isHeaderRow() {
      List accounts;
      // A header row appears only when the account list holds more than one account; a null list
      // counts as none.
      if ((accounts = this.accountGroup.getAccountList()) != null && accounts.size() > 1) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean isFooterRow() {
      return true;
   }

   @Override
   protected final void buildItems() {
      // A null period leaves its column unfilled; otherwise each accumulator's total is added
      // under its own category.
      if (this.first != null) {
         for (AmountAccumulator total : (Collection<AmountAccumulator>)this.dataBuilder.getCollection(this.first, this.count, this.enabled)) {
            this.addAmount1(total.getCategory(), total.getTotal());
         }
      }

      if (this.second != null) {
         for (AmountAccumulator total : (Collection<AmountAccumulator>)this.dataBuilder.getCollection(this.second, this.count, this.enabled)) {
            this.addAmount2(total.getCategory(), total.getTotal());
         }
      }

   }
}
