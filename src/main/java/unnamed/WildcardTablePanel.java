package unnamed;

import java.awt.Dimension;
import java.util.Collection;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * A class that represents a table holding information about a set of wildcards
 * against a particular category.
 */
public final class WildcardTablePanel extends BaseTablePanel {
	private DefaultCellEditor cellEditor;

	public WildcardTablePanel(AppSettings context, Object owner, Object data) {
		super(context, owner, data);
	}

	/**
	 * Creation declaration method
	 */
	@Override
	public final void onCreate() {
		super.onCreate();

		// listen for category selection events
		if (dataSource instanceof CategoryTablePanel) {
			CategoryTablePanel source = (CategoryTablePanel) dataSource;
			JTable table = source.getTable();
			TableSelectionListener listener = new TableSelectionListener(this);
			table.getSelectionModel().addListSelectionListener(listener);
		}
	}

	/**
	 * @see BaseTablePanel#createCellEditor
	 */
	@Override
	protected final TableCellEditor createCellEditor(final int col) {
		// see if we are editing a category column
		if (col == 0) {
			Collection<?> collection = AppSettings.getDisplayCriteriaTypes().values();

			JComboBox box = new JComboBox(collection.toArray());

			cellEditor = new DefaultCellEditor(box);
			((JComboBox) cellEditor.getComponent()).setEditable(false);

			return cellEditor;
		}

		return null;
	}

	/**
	 * @see BaseTablePanel#createTableModel
	 */
	@Override
	public final AbstractRecordTableModel createTableModel(Object owner,
			JTable table) {
		return new WildcardTableModel(this, owner, table);
	}

	/**
	 * @see BaseTablePanel#createRefresher
	 */
	@Override
	protected final TableSorter createRefresher() {
		return new WildcardComparator(this);
	}

	/**
	 * @see JComponent#getMinimumSize
	 */
	@Override
	public final Dimension getMinimumSize() {
		return new Dimension(400, 150);
	}

	/**
	 * @see JComponent#getPreferredSize
	 */
	@Override
	public final Dimension getPreferredSize() {
		return new Dimension(400, 150);
	}

	/**
	 * @see Object#toString
	 */
	@Override
	public final String toString() {
		return "WildcardTablePanel";
	}

	/**
	 * @see BaseTablePanel#onRefresh
	 */
	@Override
	protected final void onRefresh() {
		WildcardPanel panel = (WildcardPanel) properties.get("PROP_WP_WP");
		if (panel != null) {
			panel.editWildcard();
		}
	}
}
