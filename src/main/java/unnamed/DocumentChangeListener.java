/*
 * Keeps the online access dialog's retry button in step with its code area. Inserts, removals and
 * attribute changes all re-run the same rule.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentChangeListener implements DocumentListener {
    private OnlineAccessDialog owner;

    DocumentChangeListener(final OnlineAccessDialog onlineAccessDialog) {
        this.owner = onlineAccessDialog;
    }

    @Override
    public final void insertUpdate(final DocumentEvent documentEvent) {
        this.updateButtonState(documentEvent);
    }

    @Override
    public final void removeUpdate(final DocumentEvent documentEvent) {
        this.updateButtonState(documentEvent);
    }

    @Override
    public final void changedUpdate(final DocumentEvent documentEvent) {
        this.updateButtonState(documentEvent);
    }

    private void updateButtonState(final DocumentEvent documentEvent) {
        documentEvent.getDocument().getLength();
        // Enabled only when the document is non-empty and the text differs from initialCode. For
        // example, an empty document or text equal to initialCode disables it.
        if (documentEvent.getDocument().getLength() > 0 && !this.owner.codeArea.getText().equals(this.owner.initialCode)) {
            this.owner.retryButton.setEnabled(true);
        } else {
            this.owner.retryButton.setEnabled(false);
        }
    }
}
