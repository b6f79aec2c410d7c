/*
 * Key listener that turns auto-completion on for an AutoCompleteDocument only when Backspace is
 * pressed. At that moment it records in removeBackward whether the text component had a selection.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * <p/>
 * <p/>
 * BackspaceTracker, key listener of AutoCompleteDocument
 */

final class BackspaceTracker extends KeyAdapter {

    private AutoCompleteDocument combo;

    BackspaceTracker(AutoCompleteDocument arg) {
        combo = arg;
    }

    @Override
    public final void keyPressed(final KeyEvent event) {
        // The flag is cleared before the switch, so any key other than Backspace leaves
        // auto-completion disabled.
        combo.autoCompleteEnabled = false;
        switch (event.getKeyCode()) {
            case KeyEvent.VK_BACK_SPACE:
                combo.autoCompleteEnabled = true;
                combo.removeBackward = combo.textComponent.getSelectionStart() != combo.textComponent.getSelectionEnd();
                break;
        }
    }
}
