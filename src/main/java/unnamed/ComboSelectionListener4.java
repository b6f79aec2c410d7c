/*
 * Hands the newly selected item of whichever combo box fired the event to the yearly total table
 * panel as its data source.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

// Called when a combo selection changes
final class ComboSelectionListener4 implements ItemListener {

    private YearlyTotalTablePanel owner;

    ComboSelectionListener4(YearlyTotalTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent ie) {
        // Deselect events are skipped.
        if (ie.getStateChange() == ItemEvent.SELECTED) {
            owner.setDataSource(((JComboBox)ie.getSource()).getSelectedItem());
        }
    }
}
