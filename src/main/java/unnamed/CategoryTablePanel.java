/*
 * Shows categories in a table at a fixed size of 350 by 350, and the first column edits through a
 * combo box of parent categories. Both data managers are fetched from the settings in onInit,
 * which the base constructor calls before it builds columns, so createCellEditor can already use
 * the parent list. Observers are attached to both managers, and a dataChanged flag stays set until
 * it is cleared.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import bank.category.CategoryDataManager;
import bank.category.ParentCategoryDataHandler;

public final class CategoryTablePanel extends BaseTablePanel {
    DefaultCellEditor categoryEditor;
    private CategoryDataManager categoryType;
    ParentCategoryDataHandler categoryList;
    boolean dataChanged;

    public CategoryTablePanel(final AppSettings context, final Object data, final Object source) {
        // The source argument is not passed on; the base receives null as its data source.
        super(context, data, (Object) null);
        this.dataChanged = false;
        // categoryType was set by onInit during the super call; because the field has no
        // initializer, it still holds that value here.
        this.categoryType.addObserver(new RefreshObserver9(this));
    }

    public final boolean isDataChanged() {
        return this.dataChanged;
    }

    public final void clearDataChanged(final boolean b) {
        this.dataChanged = b;
    }

    protected final TableCellEditor createCellEditor(int column) {
        switch (column) {
            case 0:
                // Built once, during the base constructor, since only column 0 gets an editor; the
                // combo lists the parent categories present at that moment.
                this.categoryEditor = new DefaultCellEditor(new JComboBox(this.categoryList.getParentCategoryList().toArray()));
                ((JComboBox) this.categoryEditor.getComponent()).setEditable(false);
                this.categoryList.addObserver(new ComboRefreshObserver(this));
                return this.categoryEditor;

            default:
                return null;
        }
    }

    protected final void onInit() {
        this.categoryType = (CategoryDataManager) this.properties.get("PROP_21_CTGL_DMC_NM");
        this.categoryList = (ParentCategoryDataHandler) this.properties.get("PROP_20_PCTGL_DMC_NM");
    }

    public final AbstractRecordTableModel createTableModel(final Object o, final JTable table) {
        return new CategoryTableModel(this, o, table);
    }

    protected final TableSorter createRefresher() {
        return new CategoryComparator2(this);
    }

    public final Dimension getMinimumSize() {
        return new Dimension(350, 350);
    }

    public final Dimension getPreferredSize() {
        return new Dimension(350, 350);
    }

    public final String toString() {
        return "CategoryTablePanel";
    }

    protected final void onRefresh() {
        final CategoryPanel2 panel;
        if ((panel = (CategoryPanel2) this.properties.get("PROP_CMP_CP")) != null) {
            panel.editCategory();
        }
    }

    /**
     * Sets the flag to true whatever the second argument is, and always returns true.
     */
    static boolean markDataChanged(CategoryTablePanel panel, boolean flag) {
        panel.dataChanged = true;
        return true;
    }
}
