/*
 * Compares yearly total table rows by column. Column 0 compares the two accumulators' categories
 * and column 1 compares their totals.
 */
package unnamed;

public final class CategoryComparator4 extends TableSorter {
   public CategoryComparator4(YearlyTotalTablePanel panel) {
      super(panel, new int[]{0, 1});
   }

   @Override
   public final int compareColumn(Object first, Object second, int column) {
      // Any other column, or an object that is not an AmountAccumulator, leaves the result 0, so
      // the pair counts as equal.
      int result = 0;
      if (first instanceof AmountAccumulator && second instanceof AmountAccumulator) {
         AmountAccumulator firstTotal = (AmountAccumulator)first;
         AmountAccumulator secondTotal = (AmountAccumulator)second;
         switch(column) {
         case 0:
            result = this.compareObjects(firstTotal.getCategory(), secondTotal.getCategory());
            break;
         case 1:
            result = this.compareDoubles(firstTotal.getTotal(), secondTotal.getTotal());
         }
      }

      return result;
   }
}
