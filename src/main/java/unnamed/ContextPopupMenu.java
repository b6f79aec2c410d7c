package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;

/**
 * Extends JPopopMenu to add automatic activation handler.
 *
 */
public final class ContextPopupMenu extends JPopupMenu implements MouseListener
{
    /**
     * Shows the popup if the event is a popup trigger.
     * @param e     The event to look at.
     */
    private void showIfPopupTrigger(MouseEvent e) 
    {
        if (e.isPopupTrigger()) 
            this.show(e.getComponent(), e.getX(), e.getY());
    }

    /**
     * Implemented to activate the popup from the mouse handler.
     */
    public final void mousePressed(MouseEvent e)
    {
        showIfPopupTrigger(e);
    }

    /**
     * Implemented to activate the popup from the mouse handler.
     */
    public final void mouseReleased(MouseEvent e)
    {
        showIfPopupTrigger(e);
    }

    /** Not implemented */
    public final void mouseClicked(MouseEvent e){}
    
    /** Not implemented */
    public final void mouseEntered(MouseEvent e){}
    
    /** Not implemented */
    public final void mouseExited(MouseEvent e){}
}
