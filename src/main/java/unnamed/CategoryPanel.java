/*
 * Maintains the list of parent categories in one panel, with a bold header and toolbar above a
 * table of that list. The category handlers and the toolbar come from the shared AppSettings
 * context by key. Add, edit and delete open dialogs, change the parent category list or a category
 * in place, then reselect in the table. A delete is refused while any child category still refers
 * to the parent.
 */
package unnamed;

import bank.category.Category;
import bank.category.CategoryDataManager;
import bank.category.ParentCategoryDataHandler;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public final class CategoryPanel extends JPanel {

  private AppSettings context = null;
  private ParentCategoryDataHandler categories = null;
  private CategoryDataManager categoryGroups = null;
  private ParentCategoryTablePanel table = null;
  private JLabel headerLabel = null;

  /**
   * Constructor:
   *
   * @param context AppSettings
   */
  public CategoryPanel(AppSettings context) {
    this.context = context;
    // Both data managers are looked up by key and cast, so a different object under either key
    // fails here with a ClassCastException.
    categories = (ParentCategoryDataHandler)context.get("PROP_20_PCTGL_DMC_NM");
    categoryGroups = (CategoryDataManager)context.get("PROP_21_CTGL_DMC_NM");
    table = new ParentCategoryTablePanel(this.context, categories, /*TB*/null);
    headerLabel = new JLabel();
    Font headerFont = headerLabel.getFont();
    // The header font is the label's default size scaled by the user.title.size property and
    // truncated to an int, e.g. 12 * 1.5 gives 18 and 12 * 1.4 gives 16.
    headerLabel.setFont(new Font(headerFont.getName(), Font.BOLD, (int) (headerFont.getSize() * this.context.getDoubleUserProperty("user.title.size"))));
    String categoryName = "";
    headerLabel.setText(  AppSettings.getMessageById("bank.2", "title") + categoryName);
    // The toolbar is taken from the CategoryMaintenanceToolBars object shared through the context,
    // not created here.
    JToolBar tb = ( (CategoryMaintenanceToolBars) this.context.get("PROP_MSCA_CMS")).getParentCategoryToolBar();
    LabeledFieldPanel hp = new LabeledFieldPanel(headerLabel, tb);

    setLayout(new BorderLayout());
    add(hp, BorderLayout.NORTH);
    add(table, BorderLayout.CENTER);

  }

  /**
   * Opens the name dialog in add mode. On confirm it names a new Category, appends it to the
   * parent list and selects it. On cancel the list is left untouched.
   */
  public final void addCategory() {
    CategoryNameDialog dialog = new CategoryNameDialog(context, (AppFrame) context.get("PROP_FRM_AF"), AppSettings.getMessage("entry.dlg.add.mode"));
    dialog.show();
    if (!dialog.isCancelled()) {
      Category category = new Category();
      dialog.applyNameTo(category);

      categories.getParentCategoryList().add(category);
      table.selectObject(category);
    }
  }

  public final void editCategory() {
    CategoryNameDialog dialog = new CategoryNameDialog(context, (AppFrame) context.get("PROP_FRM_AF"), AppSettings.getMessage("entry.dlg.edit.mode"));
    // With no usable selection, getObjectAt yields null here and the method returns without
    // showing the dialog.
    int i = table.getSelectedRow();
    Category category = (Category) table.getObjectAt(i);
    if (category == null) {
      return;
    }

    // The dialog is prefilled with the current name so the edit starts from the existing value.
    dialog.showNameOf(category);
    dialog.show();
    if (!dialog.isCancelled()) {
      // The name is written into the same Category object, so the list itself is not changed.
      dialog.applyNameTo(category);

      table.selectObject(category);
    }
  }

  public final void deleteCategory() {
    int i = table.getSelectedRow();
    Category category = (Category) table.getObjectAt(i);
    if (category == null) {
      return;
    }

    // Counts the child categories in the category manager that belong to this parent. Deletion is
    // offered only when the count is zero.
    int ch = categoryGroups.countChildCategories(category);

    if (ch == 0) {
      int confirm = JOptionPane.showConfirmDialog( (AppFrame) context.get("PROP_FRM_AF"),
                                                  context.formatIdMessage("bank.2",
                                                      "dlg.confirm.delete", new String[] {category.toString()}),
                                                  AppSettings.getMessageById("bank.2", "dlg.confirm.delete.title"),
                                                  JOptionPane.YES_NO_OPTION);
      if (confirm == JOptionPane.YES_OPTION) {
        categories.getParentCategoryList().remove(category);

        // Selecting the old row index moves the selection to the row that now fills the deleted
        // one's place.
        table.selectRow(i);
      }
    }
    else {
      // The message key depends on the count: 1 uses dlg.category.exists.one and 3 uses
      // dlg.category.exists.many. Both receive the category name and the count.
      JOptionPane.showMessageDialog( (AppFrame) context.get("PROP_FRM_AF"),
                                    ch == 1 ?
                                    context.formatIdMessage("bank.2",
                                                          "dlg.category.exists.one", new String[] {category.toString(), String.valueOf(ch)}) :
                                    context.formatIdMessage("bank.2",
                                                          "dlg.category.exists.many", new String[] {category.toString(), String.valueOf(ch)}),
                                    AppSettings.getMessageById("bank.2", "dlg.category.exists.title"),
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Reloads the table's model from its data source.
   */
  public final void refresh() {
    table.model.load();
  }

}
