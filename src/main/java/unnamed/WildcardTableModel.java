/*
 * Feeds a JTable two columns, criteria then pattern, taken from the wildcard list of one selected
 * Category. setSelectedValue moves this model's property listener from the old category's bean to
 * the new one. A change event on the watched property then triggers load, which rebuilds the rows.
 * setSelectedValue does not reload by itself, so callers call load after switching. Table edits
 * are written straight into the shared Wildcard objects, and the owning panel's table is told to
 * refresh the edited cell.
 */
package unnamed;

import app.data.criteria.CriteriaType;

import bank.category.Category;
import bank.category.Wildcard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;

/**
 * WildcardTableModel, model of the wildcards of a category
 */

// used to provide data to a JTable visual control

public final class WildcardTableModel extends AbstractRecordTableModel implements PropertyChangeListener {
    private WildcardTablePanel tablePanel;
    /**
     * Any event on the registered property rebuilds every row, whatever the event carries.
     */
    @Override
    public final void propertyChange(PropertyChangeEvent evt) {
        load();
    }

    public WildcardTableModel(WildcardTablePanel owner, Object root, JTable table) {
        super(owner, table);
        tablePanel = owner;

        // The column order here must match the indexes used by getValueAt and setValueAt: 0 is
        // criteria, 1 is pattern.
        setColumns(new Vector(Arrays.asList(new ColumnSpec[]{
                new ColumnSpec(AppSettings.getMessageById("bank.10", "col.criteria"), 75, SwingConstants.LEFT),
                new ColumnSpec(AppSettings.getMessageById("bank.10", "col.pattern"), 125, SwingConstants.LEFT)
        })));
    }

    /**
     * switches the observed category
     *
     * @param value
     */
    @Override
    public final void setSelectedValue(Object value) {
        // Detaching first stops the old category from holding this model and triggering further
        // reloads after the switch.
        if (selectedValue != null) {
            ((Category) selectedValue).getBean().removePropertyChangeListener("BEAN_CTG_COOS", this);
        }
        // Rows still show the previous category until load runs.
        selectedValue = value;
        if (selectedValue != null) {
            ((Category) selectedValue).getBean().addPropertyChangeListener("BEAN_CTG_COOS", this);
        }
    }

    /**
     * reloads the rows from the wildcard list of the category
     */
    @Override
    public final void load() {
        // A null selection and a null wildcard list both give zero rows, so getValueAt and
        // setValueAt ignore every row index.
        if (selectedValue == null) {
            setRows(new Vector());
        } else if (((Category) selectedValue).getWildcardList() == null) {
            setRows(new Vector());
        } else {
            // The Vector copies the list, so wildcards added to or removed from the category later
            // appear only after the next load. The Wildcard objects themselves are shared, so cell
            // edits change the category's own wildcards.
            setRows(new Vector(((Category) selectedValue).getWildcardList()));
        }
    }

    /**
     * implementation of TableModel method
     */
    @Override
    public final Object getValueAt(int row, int column) {
        // Out-of-range rows and any column other than 0 or 1 yield an empty string instead of an
        // exception.
        if ((row >= 0) && (row < getRowCount())) {
            Wildcard wildcard = (Wildcard) rows.elementAt(row);
            switch (column) {
                case 0:
                    return wildcard.getCriteria();
                case 1:
                    return wildcard.getPattern();
                default:
                    break;
            }
        }
        return "";
    }

    /**
     * implementation of TableModel method
     */
    @Override
    public final boolean isCellEditable(int row, int column) {

        // Only the criteria column accepts edits from the table.
        switch (column) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    /**
     * implementation of TableModel method
     */
    @Override
    public final void setValueAt(Object value, int row, int column) {
        if ((row >= 0) && (row < getRowCount())) {
            Wildcard wildcard = (Wildcard) rows.elementAt(row);
            switch (column) {
                case 0:
                    // The value is cast to CriteriaType, so any other type throws
                    // ClassCastException; only its ID is stored on the wildcard.
                    wildcard.setCriteriaID(((CriteriaType) value).getCriteriaID());
                    break;
                case 1:
                    wildcard.setPattern((String) value);
                    break;
                default:
                    break;
            }

            // The update event covers just the one edited cell and goes directly to the panel's
            // table, followed by a repaint.
            TableModelEvent fEvent = new TableModelEvent(tablePanel.model, row, row, column, TableModelEvent.UPDATE);
            tablePanel.table.tableChanged(fEvent);
            tablePanel.table.repaint();
        }
    }

}
