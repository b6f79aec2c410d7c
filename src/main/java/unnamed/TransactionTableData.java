/*
 * Supplies a five-column table model of a Statement's transactions: date, description, negative
 * amount, positive amount and category. The selected value is a Statement whose monitor carries
 * the model's property listener under the TRANSACTION_LIST name, so setSelectedValue moves that
 * subscription and load rebuilds the rows from the statement's transaction list. Only the category
 * column is editable; setting it saves the transaction through the owning TransactionTable and
 * notifies the transaction's observers. For a non-null category it then asks any TransactionPanel
 * stored in the table's properties to verify the statement.
 */
package unnamed;

import bank.account.Statement;
import bank.account.Transaction;
import bank.category.Category;

import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * the table data representing the transactions for the account or category
 */
public final class TransactionTableData extends AbstractRecordTableModel {
	private TransactionTable parent;

	/**
	 * @see Object#toString
	 */
	@Override
	public final String toString() {
		return "TTP TransactionTableData (displaying " + getSelectedValue()
				+ ")";
	}

	/**
	 * construct the table data
	 *
	 * @param owner
	 *            table
	 */
	public TransactionTableData(final TransactionTable owner,
			final Object selection, JTable table) {
		super(owner, table);
		this.parent = owner;

		// set the column values
		String section = "bank.16";
		// Column property keys are this prefix joined to the column id, such as the prefix
		// followed by col.date.
		String key = ColumnSpec.getWidthKey(owner.properties, section);
		Vector<ColumnSpec> columns = new Vector<ColumnSpec>(Arrays.asList(
				new ColumnSpec[] {
						new ColumnSpec(key + "col.date", AppSettings.getMessageById(
								section, "col.date"), 80, SwingConstants.CENTER,
								false),
						new ColumnSpec(key + "col.desc", AppSettings.getMessageById(
								section, "col.desc"), 200, SwingConstants.LEFT,
								true),
						new ColumnSpec(key + "col.amount.neg", AppSettings.getMessageById(
								section, "col.amount.neg"), 80,
								SwingConstants.RIGHT, true),
						new ColumnSpec(key + "col.amount.pos", AppSettings.getMessageById(
								section, "col.amount.pos"), 80,
								SwingConstants.RIGHT, true),
						new ColumnSpec(key + "col.catg", AppSettings.getMessageById(
								section, "col.catg"), 160,
								SwingConstants.LEFT, true), }));
		setColumns(columns);
	}

	/**
	 * set the value for the panel
	 *
	 * @param value
	 *            value to set
	 */
	@Override
	public final void setSelectedValue(final Object value) {
		// Detach the listener from the previous statement first, so that statement's list changes
		// stop reaching this model after the switch.
		if (selectedValue != null) {
			Statement statement = (Statement) selectedValue;
			statement.getMonitor().removeNamedObserver("TRANSACTION_LIST",
					getPropertyListener());
		}

		this.selectedValue = value;

		// A null value leaves the model with no subscription, and load then builds an empty row
		// list.
		if (selectedValue != null) {
			Statement statement = (Statement) selectedValue;
			statement.getMonitor().addNamedObserver("TRANSACTION_LIST", getPropertyListener());
		}
	}

	/**
	 * @see AbstractRecordTableModel#refresh
	 */
	@Override
	public final void load() {
		// load the list if a statement has been set, or create an empty list
		if (selectedValue == null) {
			setRows(new Vector<Object>());
		} else {
			Statement statement = (Statement) selectedValue;
			// The rows are a fresh Vector copied from the statement's list.
			Vector<Transaction> data = new Vector<Transaction>(statement
					.getTransactionList());
			setRows(data);
		}
	}

	/**
	 * @see TableModel#getValueAt
	 */
	@Override
	public final Object getValueAt(final int row, final int col) {
		// Out-of-range rows yield an empty string rather than throwing.
		if (row < 0 || row >= getRowCount()) {
			return "";
		}
		Transaction transaction = (Transaction) rows.elementAt(row);
		switch (col) {
		case 0:
			return AppSettings.getDateFormat().format(
					new Date(transaction.getDate()));
		case 1:
			return transaction.getDesc();
		case 2:
			// Negative amounts are formatted with their sign; otherwise this cell is blank.
			if (AppSettings.isNegative(transaction.getAmount())) {
				return AppSettings.formatSignedNumber(transaction.getAmount());
			} else {
				return "";
			}
		case 3:
			if (AppSettings.isPositive(transaction.getAmount())) {
				return AppSettings.formatNumber(transaction
						.getAmount());
			} else {
				return "";
			}
		case 4:
			return transaction.getCategory();
		}

		return "";
	}

	/**
	 * @see TableModel#isCellEditable
	 */
	@Override
	public final boolean isCellEditable(final int row, final int col) {
		return col == 4;
	}

	/**
	 * @see TableModel#setValueAt
	 */
	@Override
	public final void setValueAt(final Object value, final int row,
			final int col) {
		if (row < 0 || row >= getRowCount()) {
			return;
		}
		Transaction transaction = (Transaction) rows.elementAt(row);
		// Only column 4 writes through; edits to other columns are ignored, as are out-of-range
		// rows.
		if (col == 4) {
			transaction.setCategory((Category) value);
			parent.saveTransaction(transaction);
			// Observers hear of the change only after the transaction has been saved.
			transaction.getMonitor().notifyAllObservers();

			// reverify the statement, if we are editing the transaction panel
			if (value != null) {
				// A cleared category skips reverification; the panel is looked up under PROP_TP_TP
				// and may be absent.
				TransactionPanel panel = (TransactionPanel) parent.properties
						.get("PROP_TP_TP");
				if (panel != null) {
					panel.verifyStatement();
				}
			}
		}
	}
}
