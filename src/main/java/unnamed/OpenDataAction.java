/*
 * Lays out the display options dialog stored under PROP_OED_OD. When the context holds none yet,
 * it first asks the application frame to show that dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * Shows the PROP_OED_OD dialog, creating it through the frame if needed
 */
public final class OpenDataAction extends ApplicationAction {
    public OpenDataAction() {
    }

    /**
     * @see ActionListener#actionPerformed
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        DisplayOptionsDialog dialog = (DisplayOptionsDialog) context
                .get("PROP_OED_OD");
        if (dialog == null) {
            AppFrame frame = (AppFrame) context.get("PROP_FRM_AF");
            frame.showDialog("PROP_OED_OD");
            // The lookup is repeated after showDialog. If the key still holds nothing, the null
            // check below skips the layout.
            dialog = (DisplayOptionsDialog) context.get("PROP_OED_OD");
        }
        if (dialog != null) {
            dialog.buildLayout();
        }
    }
}
