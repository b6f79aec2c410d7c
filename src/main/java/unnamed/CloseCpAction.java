package unnamed;

import java.awt.event.ActionEvent;

/**
 * Forwards the action to the category panel.
 * 
 */
public final class CloseCpAction extends ApplicationAction 
{
    /**
     * Pass the action to the category panel, if there is one.
     * 
     * @param event     The action event
     */
    public final void actionPerformed(ActionEvent event)
    {
        CategoryPanel2 panel = (CategoryPanel2)context.get("PROP_CMP_CP");
        
        if(panel != null)
            panel.editCategory();
    }
}
