/*
 * Table model with one column of parent category names. load() takes the rows from the selected
 * value, cast to a parent category handler, or clears them when nothing is selected. getValueAt
 * reads each name by row index.
 */
package unnamed;

import bank.category.Category;
import bank.category.ParentCategoryDataHandler;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class CategoryTableData extends AbstractRecordTableModel
{
    public CategoryTableData(ParentCategoryTablePanel panel, Object source, JTable table)
    {
        super(panel, table);
        setColumns(new Vector(Arrays.asList(new ColumnSpec[] { 
        					new ColumnSpec(AppSettings.getMessageById("bank.2", "col.parent.catg"), 150, SwingConstants.LEFT) })));
    }
    
    @Override
    public final void load()
    {
        if (this.selectedValue == null)
        {
            // A null selection empties the table instead of failing the cast below.
            setRows(new Vector());
            return;
        }
        setRows(new Vector(((ParentCategoryDataHandler)this.selectedValue).getParentCategoryList()));
    }
    
    @Override
    public final Object getValueAt(int row, int column)
    {
        // An out-of-range row, or any column other than 0, returns an empty string.
        if ((row >= 0) && (row < getRowCount()))
        {
            Category category = (Category)this.rows.elementAt(row);
            switch (column)
            {
            case 0: 
                return category.getName();
            }
        }
        return "";
    }
}
