/*
 * A BaseTablePanel for transactions. onInit() fetches the CategoryDataManager from the settings,
 * and createCellEditor() gives column 4 a non-editable combo of its categories. The table model
 * comes from TransactionTableData and the sorter from TransactionComparator.
 */
package unnamed;

import bank.account.Transaction;
import bank.category.CategoryDataManager;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * The table of the transactions of a statement; the category is chosen in the grid.
 */
public final class TransactionTable extends BaseTablePanel {
    DefaultCellEditor categoryEditor;
    CategoryDataManager categories;

    public TransactionTable(final AppSettings context, final Object data, final Object source) {
        super(context, data, (Object) null);
    }

    protected final void onInit() {
        // Must run before createCellEditor(4), which reads categories; if categories is still
        // null, that call throws a NullPointerException.
        this.categories = (CategoryDataManager) this.properties.get("PROP_21_CTGL_DMC_NM");
    }

    protected final TableCellEditor createCellEditor(int column) {
        switch (column) {
            case 4:
                // The combo items are an array copied from the category list when the editor is
                // made; a ComboModelObserver for this table is then registered on the manager.
                this.categoryEditor = new DefaultCellEditor(new JComboBox(this.categories.getCategoryList().toArray()));
                ((JComboBox) this.categoryEditor.getComponent()).setEditable(false);
                this.categories.addObserver(new ComboModelObserver(this));
                return this.categoryEditor;

            default:
                // No other column gets an editor from this method.
                return null;
        }
    }

    public final AbstractRecordTableModel createTableModel(final Object o, final JTable table) {
        return new TransactionTableData(this, o, table);
    }

    public final boolean isColumnSavingEnabled() {
        return true;
    }

    protected final TableSorter createRefresher() {
        return new TransactionComparator(this);
    }

    /** Keeps the edited transaction selected once the rows are sorted again. */
    final void saveTransaction(Transaction transaction) {
        selectObject(transaction);
    }
}
