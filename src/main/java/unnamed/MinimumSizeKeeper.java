package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 *  This class keeps a component from shrinking below the size that was recorded
 *  with recordMinimumSize().
 * 
 */
public final class MinimumSizeKeeper implements ComponentListener
{
  private int minWidth = 0;
  private int minHeight = 0;
  private Component component = null;

  //Constructor
  public MinimumSizeKeeper(Component component)
  {
    //register on ComponentListener for component resize
    this.component = component;
    component.addComponentListener(this);
  }

  /**
   * Save the current size of this component
   */
  public final void recordMinimumSize()
  {
    minWidth = component.getSize().width;
    minHeight = component.getSize().height;
  }

  /**
   * Return the recorded minimum size
   */
  public final Dimension getMinimumSize()
  {
    return new Dimension(minWidth, minHeight);
  }

  public final void componentResized(ComponentEvent e)
  {
    int currentWidth = component.getWidth();
    int currentHeight = component.getHeight();

    if (currentWidth < minWidth || currentHeight < minHeight)
    {
      int newWidth = currentWidth < minWidth ? minWidth : currentWidth;
      int newHeight = currentHeight < minHeight ? minHeight : currentHeight;

      component.setSize(newWidth,newHeight);
      component.repaint();
    }
  }

  public final void componentMoved(ComponentEvent e){}
  public final void componentShown(ComponentEvent e){}
  public final void componentHidden(ComponentEvent e){}
}
