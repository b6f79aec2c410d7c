/*
 * Pushes the owning panel's current statement selection into its statement holder whenever a combo
 * item becomes selected.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CategoryComboListener implements ItemListener {
    private TransactionPanel owner;
    CategoryComboListener(TransactionPanel owner) {
        this.owner = owner;
    }

    // Called when combo's selection changes
    @Override
    public final void itemStateChanged(ItemEvent e) {

        // Deselection events are ignored, so each change triggers one update.
        if (e.getStateChange() == ItemEvent.SELECTED) { 
            owner.statementHolder.update(owner.statementSelector.getSelectedItem());        
        }
    }
}
