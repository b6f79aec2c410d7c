/*
 * Puts the display name of the selected category, looked up in the owner's detailDialog, into the
 * WildcardPanel header, or a single space when nothing is selected.
 */
package unnamed;

import bank.category.Category;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Names the selected category in the header of the <code>WildcardPanel</code>.
 */
final class CategoryHeaderListener implements ListSelectionListener {

  private WildcardPanel owner;

  CategoryHeaderListener(WildcardPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void valueChanged(ListSelectionEvent e) {
    // Skips the intermediate events of a drag, so the header changes once per finished selection.
    if (e.getValueIsAdjusting()) {
      return;
    }
    ListSelectionModel lsm = (ListSelectionModel) e.getSource();
    if (lsm.isSelectionEmpty()) {
      owner.setHeaderText(" ");
    } else {
      // With several rows selected, only the lowest one is named; the object at that row must be a
      // Category or the cast fails.
      owner.setHeaderText(((Category) owner.detailDialog.getObjectAt(lsm.getMinSelectionIndex())).getDisplayName());
    }
  }
}
