package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 Observes period list changes
 */

final class AccountChangeObserver implements Observer
{
  private AutoMatchPlugin handler;
  

  /**
   Constructor
  */
  
  AccountChangeObserver(AutoMatchPlugin handler)
  {
    this.handler = handler;
  }
  
  //////////////////////////////
  //
  // INTERFACE - Observer
  //
  /////////////////////////////

  /**
   Observe update of changes to period list so that action is enabled only if statements to 
   auto match exist
  */
  
  @Override
  public final void update(Observable observable,Object obj)
  {
    // get handler to refresh state
    this.handler.refreshEnabled();
  }
   
}
