package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * The table model for the table.
 * 
 */
public final class YearlyTotalTableData extends AbstractRecordTableModel implements PropertyChangeListener
{
    /** The owner panel. */
    private YearlyTotalTablePanel  owner;
    
    /**
     * Listen for property change events and refresh the table.
     * @param evt       The property change event
     */
    public final void propertyChange(PropertyChangeEvent evt) { load(); }
    
    /** @return the class name */
    public final String toString() { return("YealryTotalTableData"); }
    

    /**  
     * Constructor, sets columns and row data.
     * 
     * @param source        The source panel
     * @param source2       The data source, not used here
     * @param owningTable   The owning table
     */
    public YearlyTotalTableData(YearlyTotalTablePanel source, Object source2, JTable owningTable)
    {
        super(source, owningTable);
        
        // dependency injection
        owner = source;
            
        // create columns
        Vector columns = new Vector(Arrays.asList(new ColumnSpec[]
                {             
                    // column 0
                    new ColumnSpec(AppSettings.getMessageById("app.16", "col.category"), 
                                   450, 
                                   SwingConstants.LEFT,
                                   true),

                    // column 1    
                    new ColumnSpec(AppSettings.getMessageById("app.16", "col.amount"), 
                                   90, 
                                   SwingConstants.RIGHT,
                                   false)
            }));
        setColumns(columns);
    }
    
    /** @param val     Set the selected data object */
    public final void   setSelectedValue(Object val)
    {
        // Setting the value does not reload the rows. A caller must call load afterwards.
        selectedValue = val;
    }
    
    /**
     * Load the table data from the totals provider.
     */
    public final void load()
    {
        // With no selection or no provider the rows are emptied, so no stale totals stay shown.
        if(selectedValue == null || 
           owner.totalsProvider == null)
        {
            setRows(new Vector());   
        }
        else
        {
            // The current section and roll-up flag are read at load time, so changes to them apply
            // on the next load.
            setRows(new Vector(owner.totalsProvider.getCollection(selectedValue, 
                                                                   owner.section, 
                                                                   owner.rollUp))); 
        }
    }
    
    /**
     * getValue override to do custom value formatting.
     */
    public final Object getValueAt(int row, int col)
    {
        // Rows out of range yield an empty string instead of throwing.
        if(row >= 0 && row < this.getRowCount())
        {
            AmountAccumulator arv = (AmountAccumulator)rows.elementAt(row);
            
            switch(col)
            {
                case 0:
                    return(arv.getCategory());

                case 1:
                    // The amount is returned as formatted text, not as a number.
                    return(AppSettings.getNumberFormat().format(arv.getTotal()));
                    
                default:
                   return("");
            }
        }
        
        return("");
    }
}
