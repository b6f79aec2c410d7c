package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Action listener that calls buildLayout on its UrlOpenDialog.
 * @see UrlOpenDialog
 */
final class CloseActionListener implements ActionListener {

    /** The dialog this listener acts on <br> */
    private UrlOpenDialog dialog;

    /**
     * Constructor to set dialog.
     * @param dialog The dialog this listener applies to
     */
    CloseActionListener(UrlOpenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.buildLayout();
    }
}
