/*
 * Paste handler that copies clipboard text into the dialog's code area, leaving the area unchanged
 * when ClipboardHelper returns null or an empty string.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasteListener implements ActionListener {
    private OnlineAccessDialog owner;

    PasteListener(final OnlineAccessDialog onlineAccessDialog) {
        this.owner = onlineAccessDialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        new ClipboardHelper();
        final String clipboardText;
        if ((clipboardText = ClipboardHelper.getClipboardText()) != null && !"".equals(clipboardText)) {
            this.owner.codeArea.setText(clipboardText);
        }
    }
}
