/*
 * Shows the transaction list window, first asking the application frame to open it when the shared
 * context holds none.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ShowTransactionListAction extends ApplicationAction {

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        InternalWindow tlPanel = (InternalWindow) context.get("PROP_TL_TL");
        if (tlPanel == null) {
            AppFrame appFrame = (AppFrame) context.get("PROP_FRM_AF");
            appFrame.showDialog("PROP_TL_TL");
            // Read again after showDialog; if the context still lacks the window, nothing is
            // shown.
            tlPanel = (InternalWindow) context.get("PROP_TL_TL");
        }
        if (tlPanel != null) {
            tlPanel.show();
        }
    }
}
