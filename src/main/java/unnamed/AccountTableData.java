/*
 * Table model with a single read-only column of account names. load() rebuilds the rows from the
 * selected value, cast to an account list provider, or empties them when nothing is selected.
 * getValueAt then reads names from those rows by index.
 */
package unnamed;

import bank.account.Account;
import bank.account.AccountListDataProvider;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class AccountTableData extends AbstractRecordTableModel
{
    @Override
    public final String toString()
    {
        return "AccountTableData (displaying " + getSelectedValue() + ")";
    }
    
    public AccountTableData(ComparisonPanel2 panel, Object source, JTable table)
    {
        super(panel, table);
        // The column's key is this width-key prefix with "col.name" appended.
        String widthKey = ColumnSpec.getWidthKey(panel.properties, "bank.12");
        setColumns(new Vector(Arrays.asList(new ColumnSpec[] { new ColumnSpec(widthKey + "col.name", AppSettings.getMessageById("bank.12", "col.name"), 150, SwingConstants.LEFT, true) })));
    }
    
    @Override
    public final void load()
    {
        if (this.selectedValue == null)
        {
            // A null selection yields an empty row set instead of failing the cast below.
            setRows(new Vector());
            return;
        }
        setRows(new Vector(((AccountListDataProvider)this.selectedValue).getAccountList()));
    }
    
    @Override
    public final Object getValueAt(int row, int column)
    {
        // Rows outside the current range, and any column other than 0, yield an empty string
        // instead of throwing.
        if ((row >= 0) && (row < getRowCount()))
        {
            Account account = (Account)this.rows.elementAt(row);
            switch (column)
            {
            case 0: 
                return account.getName();
            }
        }
        return "";
    }
    
    @Override
    public final boolean isCellEditable(int row, int column)
    {
        return false;
    }
}
