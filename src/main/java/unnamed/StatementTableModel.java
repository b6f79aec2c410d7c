/*
 * Table model listing an account's statements in nine read-only columns. Selecting an account
 * moves a "PERIOD_LIST" observer from the old account's monitor to the new one. load() copies the
 * account's statement list into the rows. getValueAt formats each statement field and scales the
 * opening and closing balances by the panel's matchRatio.
 */
package unnamed;

import bank.account.Account;
import bank.account.Statement;

import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class StatementTableModel extends AbstractRecordTableModel {

	/**
	 * Owning panel; it supplies the column-width properties and the matchRatio used when
	 * formatting balances.
	 */
	private StatementTablePanel context;

    @Override
    public final String toString() {
        return "StatementTableData (displaying " + getSelectedValue() + ")";
    }

	public StatementTableModel(StatementTablePanel context, Object listener, JTable linkBase) {
		super(context, linkBase);
        this.context = context;
        // Each column key is prefixed with a width key derived from the panel's properties, so
        // saved column widths belong to this table.
        String wKey = ColumnSpec.getWidthKey(context.properties, "bank.14"); 
		setColumns(new Vector(Arrays.asList(new ColumnSpec[] { 
		    new ColumnSpec(wKey + "col.year",  AppSettings.getMessageById("bank.14", "col.year"), 40, SwingConstants.CENTER, true), 
			new ColumnSpec(wKey + "col.start.date",  AppSettings.getMessageById("bank.14", "col.start.date"), 60, SwingConstants.CENTER, true), 
			new ColumnSpec(wKey + "col.end.date",  AppSettings.getMessageById("bank.14", "col.end.date"), 60, SwingConstants.CENTER, true), 
			new ColumnSpec(wKey + "col.open.bal",  AppSettings.getMessageById("bank.14", "col.open.bal"), 90, SwingConstants.RIGHT, true), 
			new ColumnSpec(wKey + "col.new.charge",  AppSettings.getMessageById("bank.14", "col.new.charge"), 90, SwingConstants.RIGHT, true), 
			new ColumnSpec(wKey + "col.payment.refund",  AppSettings.getMessageById("bank.14", "col.payment.refund"), 90, SwingConstants.RIGHT, true), 
			new ColumnSpec(wKey + "col.close.bal",  AppSettings.getMessageById("bank.14", "col.close.bal"), 90, SwingConstants.RIGHT, true), 
			new ColumnSpec(wKey + "col.tran",  AppSettings.getMessageById("bank.14", "col.tran"), 60, SwingConstants.CENTER, true), 
			new ColumnSpec(wKey + "col.unmatched",  AppSettings.getMessageById("bank.14", "col.unmatched"), 60, SwingConstants.CENTER, true), 
		})));
	}

	@Override
	public final void setSelectedValue(Object value) {
	    // The observer is removed from the old account before the selection changes; otherwise
	    // that account would keep notifying this model.
	    if (selectedValue != null) ((Account)selectedValue).getMonitor().removeNamedObserver("PERIOD_LIST", getPropertyListener());
		selectedValue = value;
		// updateMatchRatio runs after the new value is stored and before the observer is attached;
		// a null selection still triggers it.
		context.updateMatchRatio();
	    if (selectedValue != null) ((Account)selectedValue).getMonitor().addNamedObserver("PERIOD_LIST", getPropertyListener());
	}
	
	@Override
	public final void load() {
		// With no account selected the table is emptied. Otherwise the rows are a new Vector built
		// from the statement list, so row changes here do not touch the list itself.
		if (selectedValue == null) setRows(new Vector());
        else setRows(new Vector(((Account)selectedValue).getStatementList())); 
	}

	@Override
	public final Object getValueAt(int row, int col) {
        // An out-of-range row yields an empty string instead of an index error.
        if (row < 0 || row >= getRowCount()) return "";
        String str;
        Statement st = (Statement)rows.elementAt(row);
        switch (col) {
            case 0:
                return new Integer(st.getYear()); 
            case 1:
                return AppSettings.getDateFormat().format(new Date(st.getStartDateMs()));  
            case 2:   
                return AppSettings.getDateFormat().format(new Date(st.getEndDateMs()));  
            case 3:  
				// Only the opening and closing balances are scaled. Example: an opening balance of
				// 200 with matchRatio 0.5 is shown as 100 in the number format, while new charges
				// and payments are shown unscaled.
				str = AppSettings.getNumberFormat().format(st.getOpeningBalance() * context.matchRatio);
                return str;
            case 4:
				// New charges use the signed formatter, unlike the other money columns.
				str = AppSettings.formatSignedNumber(st.getNewCharges());
                return str;
            case 5:
				str = AppSettings.getNumberFormat().format(st.getPaymentsAndRefunds());
                return str;
            case 6:
				str = AppSettings.getNumberFormat().format(st.getClosingBalance() * context.matchRatio);
                return str;
            case 7: 
                return new Integer(st.getNumOfEventsCount()); 
            case 8:
                return new Integer(st.getNumOfUnmatchedTransactions()); 
            default:
                return "";
        }
    }

	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}
	
}
