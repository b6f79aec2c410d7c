/*
 * When the observed data changes, rebuilds the category editor's combo box items from the current
 * parent category list and keeps the selected cell's value selected.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 *
 * refresh combo
 *
 **/final class ComboRefreshObserver implements Observer {

  private CategoryTablePanel panel;

  /**
   * Constructor
   *
   */
  ComboRefreshObserver(CategoryTablePanel panel) {
    this.panel = panel;
  }

  /**
   * Observer method
   *
   * @param o Observable
   * @param arg Object
   */
  @Override
  public final void update(Observable o, Object arg) {
      // The value is read before setModel replaces the items. Selecting it again afterwards
      // restores it when it is still among the new items.
      Object value = panel.table.getValueAt(panel.table.getSelectedRow(), panel.table.getSelectedColumn());
    ( (JComboBox) panel.categoryEditor.getComponent()).setModel(new DefaultComboBoxModel(panel.categoryList.getParentCategoryList().toArray()));
    ( (JComboBox) panel.categoryEditor.getComponent()).setSelectedItem(value);
  }

}
