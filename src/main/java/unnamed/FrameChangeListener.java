package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/**
 change listener class to capture gui property changes and update manager components immediately

*/


final class FrameChangeListener implements PropertyChangeListener
{                                                
  
  final AppFrame frame;

  //////////////////////////////
  //
  // CONSTRUCTOR - FrameChangeListener
  //
  /////////////////////////////


  FrameChangeListener(AppFrame frame)
  {
    this.frame = frame;
  }


  //////////////////////////////
  //
  // INTERFACE - PropertyChangeListener
  //
  /////////////////////////////

  @Override
  public final void propertyChange( PropertyChangeEvent ev )
  {
    Runnable updater = new FsaActionUpdater(this,ev);

    // invoke this to run on event queue so that the event fires
    // and any consumers can then update

    SwingUtilities.invokeLater(updater);
  }
}
