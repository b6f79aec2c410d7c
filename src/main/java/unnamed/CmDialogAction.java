/*
 * Action that shows the window stored under PROP_CM_CM in the context, first asking the frame
 * under PROP_FRM_AF to create it when absent.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class CmDialogAction extends ApplicationAction {
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        MainWindow mainWindow;
        if ((mainWindow = (MainWindow) this.context.get("PROP_CM_CM")) == null) {
            ((AppFrame) this.context.get("PROP_FRM_AF")).showDialog("PROP_CM_CM");
            mainWindow = (MainWindow) this.context.get("PROP_CM_CM");
        }
        // Still null if showDialog registered nothing, and then nothing is shown.
        if (mainWindow != null) {
            mainWindow.show();
        }
    }
}
