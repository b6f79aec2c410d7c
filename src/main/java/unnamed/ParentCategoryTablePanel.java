/*
 * Shows parent categories in a table panel whose model is CategoryTableData and whose sorter is
 * CategoryComparator. On construction it registers an observer for this panel on the
 * parent-category handler held in the settings. On refresh it asks the enclosing CategoryPanel, if
 * one is stored in its properties, to edit a category. Its minimum and preferred sizes are both
 * fixed at 200 by 200.
 */
package unnamed;

import bank.category.ParentCategoryDataHandler;

import java.awt.Dimension;

import javax.swing.JTable;

/**
 * This panel will display the table of parent <code>Category</code> objects.
 *
 */
public final class ParentCategoryTablePanel extends BaseTablePanel {

    private ParentCategoryDataHandler parentCategoryModel;

    /**
     * Creates a new Category TablePanel
     */
    public ParentCategoryTablePanel(AppSettings context, Object columns,
                                    Object model) {
        super(context, columns, null);

        // If the settings hold nothing under this key, the cast yields null and the addObserver
        // call throws NullPointerException.
        parentCategoryModel = (ParentCategoryDataHandler) context.get("PROP_20_PCTGL_DMC_NM");
        parentCategoryModel.addObserver(new RefreshObserver2(this));
    }

    @Override
    public final AbstractRecordTableModel createTableModel(Object descriptionColumns, JTable table) {
        return new CategoryTableData(this, descriptionColumns, table);
    }

    /**
     * @return TableSorter for this model
     */
    @Override
    protected final TableSorter createRefresher() {
        return new CategoryComparator(this);
    }

    // @return Dimension of this panel
    @Override
    public final Dimension getMinimumSize() {
        return new Dimension(200, 200);
    }

    // @return Dimension of this panel
    @Override
    public final Dimension getPreferredSize() {
        return new Dimension(200, 200);
    }

    @Override
    public final String toString() {
        return "ParentCategoryTablePanel";
    }

    @Override
    protected final void onRefresh() {
        // When no parent panel is stored under this key, a refresh does nothing.
        CategoryPanel topPanel = (CategoryPanel) this.properties.get("PROP_PARENT_CATEGORY_PANEL");

        if (topPanel != null) {
            topPanel.editCategory();
        }
    }
}
