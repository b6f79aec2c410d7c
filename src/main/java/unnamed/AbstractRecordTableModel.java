package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
    * Base table model holding a list of rows and column specifications for a table panel.
    */
public abstract class AbstractRecordTableModel extends AbstractTableModel implements PropertyChangeListener {

    private Vector columns;
    protected Vector rows;

    protected Object selectedValue;

    // The observer used in this table model, created lazily.
    private RefreshObserver5 listener;
    private BaseTablePanel owner;

    // Creates the table
    public AbstractRecordTableModel(BaseTablePanel owner, JTable table) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) { }

    // Returns the rows
    public final Vector getRows() {
        return rows;
    }

    // Returns the columns
    public final Vector getColumns() {
        return columns;
    }

    public final void setColumns(Vector col) {
        columns = col;
    }

    // Implementation for the methods
    @Override
    public int getRowCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public int getColumnCount() {
        return columns == null ? 0 : columns.size();
    }

    @Override
    public String getColumnName(int column) {
        ColumnSpec cs = (ColumnSpec)columns.get(column);
        return cs.getTooltip();
    }

    // All elements are non editable for now
    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    // Reloads us
    public final void reload(Object id) {
        setSelectedValue(id);
        load();
    }

    // Loads the content of this table
    public abstract void load();

    // Replaces the rows and restores the previous selection of the owning table.
    public final void setRows(Vector r) {

        // Base it on the selected object held by the table.
        Object currentSelection = owner.getSelectedObject();

        // Change
        rows = r;

        // Fire changes
        owner.refreshTableData();

        // Change
        fireTableDataChanged();

        // Restore
        if (currentSelection != null) {
            owner.selectObjectIfPresent(currentSelection);
            int rn = indexOfValue(currentSelection);
            owner.table.getSelectionModel().setSelectionInterval(rn, rn);
            owner.table.scrollRectToVisible(owner.table.getCellRect(rn, 0, true));
            owner.table.repaint();
        }

        // Must ensure the selected table has a selected row after refresh 
        owner.ensureRowSelected();
    }

    public void setSelectedValue(Object value) {
        selectedValue = value;
    }

    // Returns the selected item
    public final Object getSelectedValue() {
        return selectedValue;
    }

    // Returns index of a value
    public final int indexOfValue(Object value) {
        return rows.indexOf(value);
    }

    public final Object getRowAt(int r) {
        return (r >= 0 && r < getRowCount()) ? rows.get(r) : null;
    }

    protected final synchronized Observer getPropertyListener() {
        if (listener == null) { 
            listener = new RefreshObserver5(this);
        }

        return listener;
    }
}
