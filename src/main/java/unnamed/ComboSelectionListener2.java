/*
 * Pushes a combo box's newly chosen item into the owning panel's comparison model as its first
 * value.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

final class ComboSelectionListener2
    implements ItemListener
{

    private ComparisonSelectorPanel owner;

    ComboSelectionListener2(ComparisonSelectorPanel panel)
    {
        this.owner = panel;
    }

    @Override
    public final void itemStateChanged(ItemEvent event)
    {
        // DESELECTED events are skipped so only the new item reaches setFirst; the event source
        // must be a JComboBox or the cast throws.
        if(event.getStateChange() == ItemEvent.SELECTED)
        {
            this.owner.comparisonModel.setFirst(((JComboBox)event.getSource()).getSelectedItem());
        }
    }
}
