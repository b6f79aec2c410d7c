/*
 * On any account event, rebuilds the year map, recalculates every year's totals, then notifies the
 * yearly map's main observers; the observable and argument are ignored.
 */
package bank.category.totals;

import java.util.Observable;
import java.util.Observer;

final class YearlyCategoryTotalMapObserver implements Observer 
{
   private YearlyCategoryTotalMap yearlyCategoryTotalMap;
   
   YearlyCategoryTotalMapObserver( YearlyCategoryTotalMap yearlyCategoryTotalMap )
   {
      this.yearlyCategoryTotalMap = yearlyCategoryTotalMap;
   }
   
   public final void update( Observable o, Object arg ) 
   {
   	yearlyCategoryTotalMap.buildYearMap();
      yearlyCategoryTotalMap.calculateYearlyTotals();
      yearlyCategoryTotalMap.monitor.notifyMainObservers();
   }
}
