package unnamed;

import java.awt.event.ActionEvent;

/**
 * Forwards the action to the parent category panel.
 * 
 */
public final class ParentCategoryAction extends ApplicationAction 
{
    /**
     * Pass the action to the parent category panel, if there is one.
     * 
     * @param event     The action event
     */
    public final void actionPerformed(ActionEvent event)
    {
        CategoryPanel panel = (CategoryPanel)context.get("PROP_PARENT_CATEGORY_PANEL");
        
        if(panel != null)
            panel.editCategory();
    }


}
