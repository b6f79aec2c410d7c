/*
 * Table model for a comparison report in which each row is a ComparisonEntry shown as a category,
 * two amounts, a movement marker and the change. The model listens to the selected ComparisonModel
 * for property-change events named BEAN_CD_RM and reloads its rows from that model's items
 * whenever one arrives. Switching models has to go through setSelectedValue, which moves the
 * listener from the old model to the new one; load then copies the items into the row vector that
 * getValueAt reads.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class ComparisonTableModel extends AbstractRecordTableModel 
	implements PropertyChangeListener {
	private ComparisonTablePanel panel;
	
	public final void propertyChange(final PropertyChangeEvent evt) {
		load();
	}
	
	public final String toString() {
		return "ComparisonTableData " + "(displaying " + getSelectedValue() + ")";
	}
	
	public ComparisonTableModel(final ComparisonTablePanel panel, final Object object, final JTable table) {
		super(panel, table);
		this.panel = panel;
		final List columns = Arrays.asList(new ColumnSpec[] {
				new ColumnSpec(AppSettings.getMessageById(
						ComparisonTablePanel.resourceId, "col.key"),        250, 350, SwingConstants.LEFT,  true),
				new ColumnSpec(AppSettings.getMessageById(
						ComparisonTablePanel.resourceId, "col.amount.1"),    90, SwingConstants.RIGHT, false),
				new ColumnSpec(AppSettings.getMessageById(
						ComparisonTablePanel.resourceId, "col.amount.2"),    90, SwingConstants.RIGHT, false),
				new ColumnSpec(AppSettings.getMessageById(
						ComparisonTablePanel.resourceId, "col.movement"),    50, SwingConstants.CENTER, false),
				new ColumnSpec(AppSettings.getMessageById(
						ComparisonTablePanel.resourceId, "col.change"),      90, SwingConstants.RIGHT, false)
		});
		setColumns(new Vector(columns));
	}
	
	public final void setSelectedValue(final Object newValue) {
		// Detaches from the previous model first, so changes to it no longer reload this table.
		if (selectedValue != null && selectedValue instanceof ComparisonModel) {
			(
					(ComparisonModel)selectedValue).getObserver().removePropertyChangeListener("BEAN_CD_RM", this);
		}
		// Rows are not reloaded here; they keep their old contents until load is called or the new
		// model fires a change.
		this.selectedValue = newValue;
		if (selectedValue != null && selectedValue instanceof ComparisonModel) {
			(
					(ComparisonModel)newValue).getObserver().addPropertyChangeListener("BEAN_CD_RM", this);
		}
	}
	
	
    /**
     * Any other selected value, including null, leaves the current rows untouched.
     */
    public final void load() {
        if (selectedValue instanceof ComparisonModel) {
            setRows(new Vector(((ComparisonModel)selectedValue).getItems()));
        }
    }
	

	
	/**
	 * Return the contents of a cell in the model.
	 * @param rowIndex
	 * @param columnIndex
	 * @return the cell value, or an empty string outside the rows.
	 */
	public final Object getValueAt(final int rowIndex, final int columnIndex) {
		Object result;
		result = "";
		// A row index outside the range returns the empty string instead of throwing.
		if (rowIndex >= 0 && rowIndex < getRowCount()) {
			final ComparisonEntry entry;
			entry = (ComparisonEntry)rows.elementAt(rowIndex);
			switch (columnIndex) {
			case 0:
				result = entry.getCategory();
				break;
			case 1:
				result = AppSettings.getNumberFormat().format(entry.getValue1());
				break;
			case 2:
				result = AppSettings.getNumberFormat().format(entry.getValue2());
				break;
			case 3:
				// A delta counts as a movement only beyond half a cent: 0.004 and -0.005 give the
				// none style, while -0.006 gives the negative style.
				if (entry.getDelta() < -0.005) {
					result = ComparisonTablePanel.negativeStyle;
				} else if (entry.getDelta() > 0.005) {
					result = ComparisonTablePanel.positiveStyle;
				} else {
					result = ComparisonTablePanel.noneStyle;
				}
				break;
			case 4:
				result = AppSettings.getNumberFormat().format(entry.getDelta());
				break;
			default:
				result = "";
				break;
			}
		}
		return result;
	}
	
}
