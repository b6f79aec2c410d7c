/*
 * On every update, recomputes the owning map's totals and notifies its main observers, ignoring
 * which observable fired and its argument.
 */
package bank.category.totals;

import java.util.Observable;
import java.util.Observer;

final class CategoryTotalMapObserver implements Observer 
{
   private CategoryTotalMap categoryTotalMap;
   
   CategoryTotalMapObserver( CategoryTotalMap categoryTotalMap )
   {
      this.categoryTotalMap = categoryTotalMap;
   }
   
   public final void update( Observable o, Object arg ) 
   {
      categoryTotalMap.resetTotalsAndNotify();
   }
}
