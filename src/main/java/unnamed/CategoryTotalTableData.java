package unnamed;

import bank.account.Statement;
import bank.category.totals.CategoryTotal;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Provides a scrollable list of category totals, consisting of the
 * category and its total.
 */
public final class CategoryTotalTableData extends AbstractRecordTableModel {
	/** Reference to the panel that displays this model. */
	private CategoryTotalTablePanel source;

	
	public final String toString() { return "CategoryTotalTableData"; }
	
	/**
	 * Creates a new model for the given window.
	 * @param caller reference to the display panel.
	 * @param data unused.
	 * @param view reference to the view component.
	 */
	public CategoryTotalTableData(CategoryTotalTablePanel caller, Object data, JTable view) {
		super(caller, view);
		source = caller;
		setColumns(new Vector(Arrays.asList(new ColumnSpec[]{
			new ColumnSpec(AppSettings.getMessageById("bank.18", "col.catg"),   150, 450, SwingConstants.LEFT, true),
			new ColumnSpec(AppSettings.getMessageById("bank.18", "col.amount"), 90,  110, SwingConstants.RIGHT, false),
		})));
	}

	/**
	 * Connects the model with a statement.
	 * @param statement reference to the statement object.
	 */
	public final void setSelectedValue(Object statement) {
		// Remove the model as a listener to the current statement.
		if (selectedValue != null && selectedValue instanceof Statement) 
			((Statement) selectedValue).getMonitor().removeNamedObserver("CATEGORY_TOTAL", getPropertyListener());
		
		// Set the new statement as the current one.
		selectedValue = statement;
		
		// Register the model with the new statement.
		if (selectedValue != null && selectedValue instanceof Statement)
			((Statement) selectedValue).getMonitor().addNamedObserver("CATEGORY_TOTAL", getPropertyListener());
	}
	
	/**
	 * Reloads the model information.
	 */
	public final void load() {
		if (selectedValue == null) {
			setRows(new Vector());
			return;
		}
		
		if (selectedValue instanceof Statement)
			setRows(new Vector(((Statement) selectedValue).getCategoryTotalMap().getTotalValues(source.mode)));
	}
	
	/**
	 * Returns the value at the given cell coordinates.
	 * @param r row coordinate.
	 * @param c column coordinate.
	 * @return the value associated with this cell. 
	 */
	public final Object getValueAt(int r, int c) {
		if (r < 0 || r >= getRowCount()) return "";
		CategoryTotal ct = (CategoryTotal) rows.elementAt(r);
		switch (c) {
		case 0:
			return ct.getCategory();
		case 1:
			return AppSettings.getNumberFormat().format(ct.getTotal());
		}
		return "";
	}

}
