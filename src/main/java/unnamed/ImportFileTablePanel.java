/*
 * Shows sample rows of an import file in a table, with a leading "Row" column and one column per
 * file column. When the data source is a FileImportDialog, setDataSource rebuilds the columns from
 * the sample file's column widths, scaled to the panel's width, and gives each column its own
 * ErrorCellRenderer. Header text comes from ColumnConfig, or "Col n" when no name is set, and
 * updateHeaders recomputes it for the previously and newly selected columns. Activating or
 * refreshing the panel shows the selected cell's text and note in a message.
 */
package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class ImportFileTablePanel extends BaseTablePanel {

	ColumnConfig columnNames;

	public ImportFileTablePanel(AppSettings settings, Object dataSource,
			Object adapter, ColumnConfig columnNames) {
		super(settings, dataSource, adapter);

		this.columnNames = columnNames;

		table.getColumnModel().getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		table.setColumnSelectionAllowed(true);
		// Cell selection off
		table.setCellSelectionEnabled(false);

		table.addMouseListener(new SelectedColumnClickListener(this));
		table.getTableHeader().addMouseListener(new TableColumnClickListener(this));
		table.setShowVerticalLines(true);

		// Auto fit off
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	}

	@Override
	public final void setDataSource(Object dataSource) {

		super.setDataSource(dataSource);

		if (this.dataSource instanceof FileImportDialog) {

			ArrayList list = ((FileImportDialog)this.dataSource).getSampleFile().getColumnWidths();

			// 25 pixels are reserved for the "Row" column; hit will hold the total of the file
			// column widths.
			int correctWidth = getWidth() - 25,
			hit = 0;

			if (list != null) {
				// width of available space
				// = (total width of table) - (width of "Row" column)
				//     - (default cell padding width * number of columns)
				int availableWidth = correctWidth - (
						25 * (list.size() - 1) ); // cell padding

				// Build the column width custom configuration
				Vector cols = new Vector();

				// Entry 0 stands for the "Row" column, so only entries from index 1 on count
				// toward the total.
				for (int i = 1; i < list.size(); i++) {
					hit = hit + ((Integer)list.get(i)).intValue();
				}

				for (int i = 0; i < list.size(); i++) {
					if (i == 0) {
						cols.add(new ColumnSpec("Row", 25, JLabel.LEFT));
					} else {
						// Each file column gets 25 pixels of padding plus its share of
						// availableWidth in proportion to its width. With a panel width of 525 and
						// widths 10 and 30 at indexes 1 and 2: availableWidth is 500 - 50 = 450,
						// hit is 40, and the columns get 25 + 112 = 137 and 25 + 337 = 362, with
						// the fractions dropped by the int cast.
						cols.add(new ColumnSpec(columnName(i), (25 +
							(int)((double)((Integer)list.get(i)).intValue() / hit
							* availableWidth)),
							JLabel.LEFT));
					}
				}

				// The model's columns have to be replaced and the table's columns rebuilt before
				// the loop below, because that loop reads cols by table column position and the
				// two counts must match.
				model.setColumns(cols);

				// Readjust the table with the new model
				table.createDefaultColumnsFromModel();

				// Set the column widths according to column width configuration
				TableCellRenderer cellRenderer;
				TableColumnModel columnModel = table.getColumnModel();
				TableColumn column;
				int count = columnModel.getColumnCount();
				for (int i = 0; i < count; i++) {
					column = columnModel.getColumn(i);
					column.setPreferredWidth(((ColumnSpec)cols.get(i)).
							getWidth());
					column.setHeaderValue( ((ColumnSpec)cols.get(i)).getLabel() );
					column.setMinWidth(25);

					// Each column gets a fresh renderer because each sets its own alignment, taken
					// from the spec's getHeight value.
					cellRenderer = createCellRenderer();

					((DefaultTableCellRenderer)cellRenderer).setHorizontalAlignment(
							((ColumnSpec)cols.get(i)).getHeight());

					column.setCellRenderer(cellRenderer);
				}
			}
		}
	}

	/** The table keeps the columns it is given instead of making them from the model. */
	final void reindexMainTable(boolean fromModel) {
		// Passing true lets the table rebuild its columns from the model whenever the model's
		// structure changes, which would drop the widths, headers and renderers set in
		// setDataSource.
		table.setAutoCreateColumnsFromModel(fromModel);
	}

	/** Tells the import dialog which file column was clicked. */
	@Override
	public final void firePropertyChange(String name, Object oldValue, Object newValue) {
		// Overriding makes the protected Component method public, so code outside this class
		// hierarchy can fire property changes on the panel.
		super.firePropertyChange(name, oldValue, newValue);
	}

	/**
	 * The table column index is looked up in columnNames; -1 means no configured name, so column 3
	 * is labelled "Col 3".
	 */
	private String columnName(final int i) {
		int adjIndex = columnNames.findPosition(i);
		if (adjIndex == -1) {
			return "Col " + i;
		} else {
			return columnNames.getColumnNames()[adjIndex];
		}
	}

	public final void updateHeaders(Integer preceding, Integer selected) {

		// This compares Integer references, not values, so only the same object or two nulls
		// return early.
		if (preceding == selected) return;

		// -1 marks no column; both headers are recomputed from columnNames, so a name assigned
		// since the last call shows up.
		if (preceding != null && preceding.intValue() != -1) {
			table.getColumnModel().getColumn(preceding.intValue()).setHeaderValue(
					columnName(preceding.intValue()));
		}
		if (selected != null && selected.intValue() != -1) {
			table.getColumnModel().getColumn(selected.intValue()).setHeaderValue(
					columnName(selected.intValue()));
		}
	}

	@Override
	public final AbstractRecordTableModel createTableModel(Object dataSource,
			JTable table) {
		return new RowNumberTableModel(this, dataSource, table);
	}

	@Override
	protected final TableCellRenderer createCellRenderer() {
		return new ErrorCellRenderer( this );
	}

	@Override
	public final Dimension getPreferredSize() {
		return new Dimension(700, 300);
	}

	@Override
	public final String toString() {
		return "ImportFileTablePanel";
	}

	@Override
	protected final void onActivate() {
		handleCellAction();
	}

	@Override
	protected final void onRefresh() {
		handleCellAction();
	}

	private void handleCellAction() {

		int row = table.getSelectedRow(),
		column = table.getSelectedColumn();

		CsvGrid csv;

		// Without a sample file there is nothing to show; hasCell then decides whether the
		// selected row and column, which are -1 when nothing is selected, name a real cell.
		if ( (csv = ((FileImportDialog)dataSource).getSampleFile()) == null) {
			return;
		}

		if (csv.hasCell(row, column)) {

			MessageDialog.showMessage( properties,
					csv.getCellText(row, column),
					csv.getCellNote(row, column) );
		}
	}
}
