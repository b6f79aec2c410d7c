/*
 * Action that fetches the online access dialog from the context, creating it through the frame if
 * needed, then sets mode "aU" and shows it.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class SendDialogAction extends ApplicationAction {
    public final void actionPerformed(final ActionEvent actionEvent) {
        OnlineAccessDialog dialog;
        if ((dialog = (OnlineAccessDialog) this.context.get("PROP_RGSENDLG")) == null) {
            ((AppFrame) this.context.get("PROP_FRM_AF")).showDialog("PROP_RGSENDLG");
            dialog = (OnlineAccessDialog) this.context.get("PROP_RGSENDLG");
        }
        // If the frame still stored no dialog, the action ends without error.
        if (dialog != null) {
            dialog.setMode("aU");
            dialog.show();
        }

    }

}
