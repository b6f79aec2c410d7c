package unnamed;

import java.awt.event.ActionEvent;

/**
 * Runs the category action of the company panel
 */
public final class ShowCompanyAction extends ApplicationAction {
    public ShowCompanyAction() {
    }

    /**
     * @see ActionListener#actionPerformed
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        CategoryPanel2 panel = (CategoryPanel2) context
                .get("PROP_CMP_CP");
        // Does nothing when no panel is registered under PROP_CMP_CP.
        if (panel != null) {
            panel.deleteCategory();
        }
    }
}
