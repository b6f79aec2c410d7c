/*
 * Selects all text in the online access dialog's code area whenever it gains focus, so typing or
 * pasting replaces it; losing focus does nothing.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class SelectAllFocusListener implements FocusListener {
    private OnlineAccessDialog owner;

    SelectAllFocusListener(final OnlineAccessDialog onlineAccessDialog) {
        this.owner = onlineAccessDialog;
    }

    @Override
    public final void focusGained(final FocusEvent focusEvent) {
        this.owner.codeArea.selectAll();
    }

    @Override
    public final void focusLost(final FocusEvent focusEvent) {
    }
}
