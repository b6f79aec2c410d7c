/*
 * Turns any notifyObservers call into setting the workbook manager's modified flag, since the
 * object observes itself and its update forwards to the manager.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
   Application observer for notifications of workbook changes to force modified state change
*/

final class ChangeObservable extends Observable implements Observer
{

  private WorkbookManager admin;
  

  /**
     Constructor
*/

  public ChangeObservable (WorkbookManager admin)
  {
    super();
    this.admin = admin;
    // Registering itself as observer is what routes each notification to update below; without it
    // notifyObservers would reach no one.
    this.addObserver(this);
  }
  
  
  //////////////////////////////
  //
  // INTERFACE - Observer
  //
  /////////////////////////////


  @Override
  public final void update (Observable obs,Object msg)
  {
    this.admin.setModified(true);
  }

  //////////////////////////////
  //
  // INTERFACE - Observable
  //
  /////////////////////////////

  @Override
  public final void notifyObservers()
  {
    this.notifyObservers(null);
  }

  
  @Override
  public final void notifyObservers(Object arg)
  {
    this.setChanged();
    super.notifyObservers(arg);
  }
  

  
}
