/*
 * Hides a combo box's popup whenever the box loses focus, but only while the owning
 * AutoCompleteDocument has its isJava15 flag set; gaining focus does nothing.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;

/**
 * Closes the popup of the combo box when it loses the focus.
 */

final class ComboFocusLostHandler extends FocusAdapter {

    private JComboBox combo;
    private AutoCompleteDocument owner;

    ComboFocusLostHandler(AutoCompleteDocument arg, JComboBox c) {
        owner = arg;
        combo = c;
    }

    @Override
    public final void focusGained(final FocusEvent event) {
    }

    @Override
    public final void focusLost(final FocusEvent event) {
        // With the owner's flag cleared, losing focus leaves the popup as it was.
        if (owner.isJava15) {
            combo.setPopupVisible(false);
        }
    }

}
