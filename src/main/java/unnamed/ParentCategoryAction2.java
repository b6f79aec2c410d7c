/*
 * Shows the parent category maintenance dialog held in the shared context. When the dialog is
 * absent, it first asks the application frame to create it, and it shows the dialog only if the
 * second lookup finds it.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ParentCategoryAction2 extends ApplicationAction {
  @Override
  public final void actionPerformed(ActionEvent event) {
    ParentCategoryDialog2 dialog;
    if ((dialog = (ParentCategoryDialog2)this.context.get("PROP_PARENT_CATEGORY_MAINTENANCE")) == null) {
      ((AppFrame) this.context.get("PROP_FRM_AF")).showDialog("PROP_PARENT_CATEGORY_MAINTENANCE");
      dialog = (ParentCategoryDialog2)this.context.get("PROP_PARENT_CATEGORY_MAINTENANCE");
    }

    if (dialog != null) {
      dialog.show();
    }

  }
}
