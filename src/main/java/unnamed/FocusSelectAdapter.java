package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/**
 * Selects all the text of a field when it gains the focus.
 */
final class FocusSelectAdapter extends FocusAdapter {

    @Override
    public final void focusGained(final FocusEvent event) {
        ((JTextComponent) event.getComponent()).selectAll();
    }
}
