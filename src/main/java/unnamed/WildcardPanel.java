/*
 * Maintains the wildcards of one category. A header shows the category's display name above a
 * toolbar and a WildcardTablePanel. Add, edit and delete go through WildcardDialog and change the
 * Category held by the table. A CategoryHeaderListener is attached to the given category table's
 * selection, and the table starts on the first category in the list, if there is one.
 */
package unnamed;

import bank.category.Category;
import bank.category.CategoryDataManager;
import bank.category.Wildcard;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public final class WildcardPanel extends JPanel {

  private AppSettings context = null;
  private CategoryDataManager categoryManager = null;
  private WildcardTablePanel table = null;
  private JLabel headerLabel = null;
  /**
   * Package-visible reference to the category table passed to the constructor.
   */
  BaseTablePanel detailDialog = null;

  /**
   * Constructor:
   *
   */
  public WildcardPanel(AppSettings context, BaseTablePanel categoryTable) {
    this.context = context;
    this.detailDialog = categoryTable;
    categoryManager = (CategoryDataManager)context.get("PROP_21_CTGL_DMC_NM");
    // The table starts on the first category in the manager's list, or null when the list is
    // empty.
    table = new WildcardTablePanel(context, categoryManager.getCategoryList().size() > 0 ? (Category) categoryManager.getCategoryList().get(0) :
                                   null, categoryTable);
    // Listens to selection changes in the category table. The listener receives this panel.
    categoryTable.getTable().getSelectionModel().addListSelectionListener(new CategoryHeaderListener(this));

    headerLabel = new JLabel();
    Font headerFont = headerLabel.getFont();
    headerLabel.setFont(new Font(headerFont.getName(), Font.BOLD, (int) (headerFont.getSize() * context.getDoubleUserProperty("user.title.size"))));
    // The header shows the first category's display name, or a single space when there are no
    // categories.
    if (categoryManager.getCategoryList().size() > 0) {
      setHeaderText( ( (Category) categoryManager.getCategoryList().get(0)).getDisplayName());
    }
    else {
      setHeaderText(" ");
    }

    JToolBar wildcardToolBar = ( (CategoryMaintenanceToolBars) context.get("PROP_MSCA_CMS")).getWildcardToolBar();
    LabeledFieldPanel hp = new LabeledFieldPanel(headerLabel, wildcardToolBar);

    setLayout(new BorderLayout());
    add(hp, BorderLayout.NORTH);
    add(table, BorderLayout.CENTER);
  }

  /**
   * The header is the message for bank.10/header followed by the given text.
   */
  final void setHeaderText(String s) {
    headerLabel.setText( AppSettings.getMessageById("bank.10", "header") + s);
  }

  /**
   * Opens the dialog in add mode with the display criteria types. On confirm it fills a new
   * Wildcard, adds it to the table's current Category and selects it.
   */
  public final void addWildcard2() {
    WildcardDialog dialog = new WildcardDialog(context, (AppFrame) context.get("PROP_FRM_AF"), AppSettings.getMessage("entry.dlg.add.mode"),
                                               AppSettings.getDisplayCriteriaTypes());
    dialog.show();
    if (!dialog.isCancelled()) {
      Wildcard wildcard = new Wildcard();
      dialog.applyTo(wildcard);

      ( (Category) table.getData()).addWildcard(wildcard);
      table.selectObject(wildcard);
    }
  }

  /**
   * Opens the dialog in edit mode on the selected wildcard, and returns without showing it when
   * there is no usable selection.
   */
  public final void editWildcard() {
    WildcardDialog dialog = new WildcardDialog(context, (AppFrame) context.get("PROP_FRM_AF"), AppSettings.getMessage("entry.dlg.edit.mode"),
                                               AppSettings.getDisplayCriteriaTypes());
    int iRow = table.getSelectedRow();
    Wildcard wildcard = (Wildcard) table.getObjectAt(iRow);
    if (wildcard == null) {
      return;
    }

    // The dialog is prefilled from the wildcard, and on confirm the same object is updated in
    // place.
    dialog.loadFrom(wildcard);
    dialog.show();
    if (!dialog.isCancelled()) {
      dialog.applyTo(wildcard);

      table.selectObject(wildcard);
    }
  }

  /**
   * After a confirmed delete, the wildcard is removed from the current Category, and selecting the
   * old row index moves the selection to the row that now fills its place.
   */
  public final void deleteWildcard2() {
    int iRow = table.getSelectedRow();
    Wildcard wildcard = (Wildcard) table.getObjectAt(iRow);
    if (wildcard == null) {
      return;
    }

    int confirm = JOptionPane.showConfirmDialog( (AppFrame) context.get("PROP_FRM_AF"),
                                                context.formatIdMessage("bank.10",
                                                    "dlg.confirm.delete", new String[] {wildcard.toString()}),
                                                AppSettings.getMessageById("bank.10", "dlg.confirm.delete.title"),
                                                JOptionPane.YES_NO_OPTION);
    if (confirm == JOptionPane.YES_OPTION) {
      ( (Category) table.getData()).deleteWildcard(wildcard);
      table.selectRow(iRow);
    }
  }

}
