/*
 * Action that asks the category panel stored under PROP_PARENT_CATEGORY_PANEL to add a category,
 * and does nothing when no such panel is stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ParentCategoryAction3 extends ApplicationAction {
    public final void actionPerformed(final ActionEvent actionEvent) {
        final CategoryPanel panel;
        if ((panel = (CategoryPanel) this.context.get("PROP_PARENT_CATEGORY_PANEL")) != null) {
            panel.addCategory();
        }

    }

}
