package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Data table for yearly totals.
 *
 */
public final class YearlyTotalTablePanel extends BaseTablePanel
{
    /** Controls access to external data. */
    YearlyTotals totalsProvider;
    
    /** The section to report on: 0 by parent category, 1 by category. */
    int section = 0;
    
    /** True to total all accounts. */
    boolean rollUp = false;
    
    /**
     * The main panel containing the category picker.
     *
     * @param properties    Properties to build menu items
     * @param source        The data source for the table display
     * @param key           The key for the table creater
     */
    public YearlyTotalTablePanel(AppSettings properties, Object source, Object key)
    {
        super(properties, source, key);
    }

    /**
     * Override to create a table model object for the given table. 
     * @param owningTable   The table that will use the model
     * @return              The table model for the table
     */
    public final AbstractRecordTableModel createTableModel(Object source, JTable owningTable)
    {
        return(new YearlyTotalTableData(this, source, owningTable));
    }
   
   /**
    * Set the section to report on.
    */
   public final void setSection(int section)
   {
       // The model reads section when loading, so it reloads at once to show the change.
       this.section = section;
       
       // refresh the model
       model.load();
   }
   
   /**
    * @return the section to report on
    */
   public final int getSection()
   {
       return(section); 
   }
   
   /**
    * Set the rollUp mode.
    */
   public final void setRollUp(boolean rollUp) 
   {
       // This reloads at once for the same reason as setSection.
       this.rollUp = rollUp;

       // refresh the model
       model.load();
   }
   
    /**
     * Override to create another type of table sorter.
     *
     * @return   the table sorter
     */
    protected final TableSorter createRefresher()
    {
        return(new CategoryComparator4(this));
    }
    
    /** @return the preferred panel size */
    public final Dimension getPreferredSize()
    {
        return(new Dimension(preferredWidth, 300));
    }

    /** @return the class name */
    public final String toString() { return("YearlyTotalTablePanel"); }
    
    /**
     * Adds a selection listener when the data source is a combo box.
     */
    public final void onCreate()
    {
        super.onCreate();
        
        // The listener is only added when the data source is a combo box. Other sources get no
        // selection listener.
        if(this.dataSource instanceof JComboBox)
        {
            ((JComboBox)this.dataSource).addItemListener(new ComboSelectionListener4(this));
        }
    }

   /** @param totalsProvider     Interface that connects to external reporting object */
   public final void setTotalsProvider(YearlyTotals totalsProvider) 
   { 
       // Setting the provider does not reload the table. The next load picks it up.
       this.totalsProvider = totalsProvider;
   }
   
   /**  
    * Build the custom object that provides data for charting.
    */
   public final TransactionGroups buildChartData()
   {
       double amount;
       // Splitting into flows follows the enabled state of the toolbar action stored under this
       // key.
       boolean showFlows = ((ToolBarAction)properties.get("PROP_CHRTFCD")).isEnabled();
       TransactionGroups chartData = new TransactionGroups();
       String prefix;
       
       for(int i = 0; i < getRowCount(); i++)
       {
           AmountAccumulator val = (AmountAccumulator)getObjectAt(i);
           prefix = "";

           if(showFlows)
           {
               // In flow mode the sign picks the group and the amount is made positive, e.g. a
               // total of -250 goes under "OUTFLOWS:  " as 250.
               if(AppSettings.isNegative(val.getTotal()))
                   prefix = "OUTFLOWS:  ";
               else
                   prefix = "INFLOWS:  ";
               amount = Math.abs(val.getTotal());
           }
           else
           {
               amount = val.getTotal();
           }
           
           // The group key is the prefix plus the data's text. A null category is charted as
           // "CATEGORY MISSING".
           chartData.addTransaction(prefix + getData().toString(), 
                                    val.getCategory() == null ? "CATEGORY MISSING" : val.getCategory().toString(), 
                                    amount);
 
           // set alternate keys
           if(showFlows)
           {
               // The key list is the same on every row, always outflows before inflows.
               ArrayList altKeys = new ArrayList();
               altKeys.add("OUTFLOWS:  " + getData().toString());
               altKeys.add("INFLOWS:  " + getData().toString());
               chartData.setKeys(altKeys);
           }
       }
       
       return(chartData);
   }

}
