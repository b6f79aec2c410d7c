package unnamed;

import java.awt.event.ActionEvent;

/**
 Action on the parent category panel
 */

public final class CategoryRefreshAction extends ApplicationAction
{
  
  //////////////////////////////
  //
  // INTERFACE - ActionListener
  //
  /////////////////////////////

  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {

    // if category panel delete this category
    
    CategoryPanel panel = (CategoryPanel)this.context.get("PROP_PARENT_CATEGORY_PANEL");

    if (panel!=null)
    {
      panel.deleteCategory();
    }
    
    
  }

}
