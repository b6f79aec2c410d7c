/*
 * Passes the newly selected combo box item to the comparison table panel as its data source.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 Forwards combo box selections to the handler
*/

final class ComboSelectionListener implements ItemListener
{

  private ComparisonTablePanel handler;


  ComboSelectionListener (ComparisonTablePanel handler)
  {
    this.handler = handler;
  }
  
  
  @Override
  public final void itemStateChanged(ItemEvent ev)
  {
    // Changing selection also fires DESELECTED for the old item, which is skipped here.
    if (ev.getStateChange() == ItemEvent.SELECTED)
    {
      this.handler.setDataSource (((JComboBox)ev.getSource()).getSelectedItem());
    }
  }
  

}
