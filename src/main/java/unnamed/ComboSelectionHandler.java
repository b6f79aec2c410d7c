package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects the completed text of AutoCompleteDocument when the combo box selection changes.
 */

final class ComboSelectionHandler implements ActionListener {

    private AutoCompleteDocument combo;

    ComboSelectionHandler(AutoCompleteDocument arg) {
        combo = arg;
    }

    @Override
    public final void actionPerformed(final ActionEvent event) {
        if (!combo.selecting) {
            combo.selectFromEnd(0);
        }
    }

}
