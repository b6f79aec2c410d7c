/*
 * Table model listing categories in two columns, parent and name, taken from the category list of
 * the inherited selectedValue, which is cast to CategoryDataManager. Only the parent column can be
 * edited. Each edit sets the new parent on the row's Category and then calls
 * clearDataChanged(true) on the owning panel.
 */
package unnamed;

import bank.category.Category;
import bank.category.CategoryDataManager;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class CategoryTableModel extends AbstractRecordTableModel {
    private CategoryTablePanel categoryPanel = null;

    public CategoryTableModel(CategoryTablePanel panel, Object selectedValue, JTable table) {
        super(panel, table);
        categoryPanel = panel;
        // Two left-aligned columns are set up, with widths 100 and 150, and with headers taken
        // from the "bank.0" messages.
        setColumns(new Vector(Arrays.asList(new ColumnSpec[] { new ColumnSpec(AppSettings.getMessageById("bank.0", "col.parent"), 100, SwingConstants.LEFT), new ColumnSpec(AppSettings.getMessageById("bank.0", "col.category"), 150, SwingConstants.LEFT) })));
    }

    @Override
    public final void load() {
        // With nothing selected the table is emptied rather than kept showing the previous rows.
        if(selectedValue == null) {
            setRows(new Vector());
            return;
        }
        CategoryDataManager accountDM = (CategoryDataManager)selectedValue;
        setRows(new Vector(accountDM.getCategoryList()));
    }

    @Override
    public final Object getValueAt(int row, int col) {
        // Out-of-range rows and unknown columns render as an empty string instead of throwing.
        if(row < 0 || row >= getRowCount()) { return ""; }
        Category category = (Category)rows.elementAt(row);
        switch(col) {
            case 0: return category.getParentCategory();
            case 1: return category.getName();
            default: return "";
        }
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        switch(col) {
            case 0: return true;
            default: return false;
        }
    }

    @Override
    public final void setValueAt(Object value, int row, int col) {
        if(row < 0 || row > getRowCount()) {
            return;
        }
        Category category = (Category)rows.elementAt(row);
        switch(col) {
            case 0:
                // The value must be a Category, or this cast throws ClassCastException.
                category.setParentCategory((Category)value);
                categoryPanel.clearDataChanged(true);
                break;
        }
    }
}
