/*
 * Forwards a combo box's newly chosen item to the owning panel's comparison model as its second
 * value.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

final class ComboItemListener
    implements ItemListener
{

    private ComparisonSelectorPanel owner;

    ComboItemListener(ComparisonSelectorPanel panel)
    {
        this.owner = panel;
    }

    @Override
    public final void itemStateChanged(ItemEvent event)
    {
        // Only SELECTED events pass, so the DESELECTED event fired for the old item never reaches
        // the model.
        if(event.getStateChange() == ItemEvent.SELECTED)
        {
            this.owner.comparisonModel.setSecond(((JComboBox)event.getSource()).getSelectedItem());
        }
    }

}
