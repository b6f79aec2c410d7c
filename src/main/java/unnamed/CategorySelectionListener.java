package unnamed;

import bank.category.Category;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This listener class is responsible for updating the
 * <code>CategoryStatusPanel</code> when a new item in the table is selected.
 *
 */
 final class CategorySelectionListener implements ListSelectionListener {

  //~ Instance fields ----------------------------------------------------------

  private CategoryStatusPanel owner;

  //~ Constructors -------------------------------------------------------------

  /**
   * Creates a new CategorySelectionListener object.
   */
  CategorySelectionListener(CategoryStatusPanel owner) {
    this.owner = owner;
  }

  //~ Methods ------------------------------------------------------------------

  // from ListSelectionListener

  /**
   * Examines the selection model and updates this
   * <code>CategoryStatusPanel</code> accordingly.
   */
  @Override
  public final void valueChanged(ListSelectionEvent e) {

    if (e.getValueIsAdjusting()) {
      return;
    }

    ListSelectionModel lsm = (ListSelectionModel) e.getSource();



    if (owner.category != null) {
      owner.category.getBean().removePropertyChangeListener("BEAN_CTG_COOS", owner);
    }

    if (lsm.isSelectionEmpty()) {
      //no rows are selected
      owner.category = null;
    } else {
 int selectedRow = lsm.getMinSelectionIndex();
 owner.category = (Category)owner.owner.getObjectAt(selectedRow);

    }

    if (owner.category != null) {
      owner.category.getBean().addPropertyChangeListener("BEAN_CTG_COOS", owner);
    }

    owner.updateStatus();
  }
}
