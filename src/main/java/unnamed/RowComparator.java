package unnamed;

/**
 * Comparator that does table column comparisons 
 *  
 */
public final class RowComparator extends TableSorter 
{
    
    /**
     * Constructor, specifies the sortable columns
     * 
     */
    public RowComparator(ComparisonTablePanel dataTable)
    {
        super(dataTable, new int[]{0, 1, 2, 3, 4});
    }
    
    /**
     * Supplies the column-specific comparison for comparison entries.
     * 
     * @param obj1      First column object
     * @param obj2      Second column object 
     * @param column    Column index
     * @return          A standard compareTo() result
     */
    public final int compareColumn(Object obj1, Object obj2, int column)
    {
        // get the record
        if(obj1 instanceof ComparisonEntry && obj2 instanceof ComparisonEntry)
        {
            ComparisonEntry rv1 = (ComparisonEntry)obj1;
            ComparisonEntry rv2 = (ComparisonEntry)obj2;
            
            switch(column)
            {
            case 0:
                return(compareObjects(rv1.getCategory(), rv2.getCategory()));
                
            case 1:
                return(compareDoubles(rv1.getValue1(), rv2.getValue1()));
                
            case 2:
                return(compareDoubles(rv1.getValue2(), rv2.getValue2()));
                
            case 3:
                return(compareDoubles(rv1.getDelta(), rv2.getDelta()));
                
            case 4:
                return(compareDoubles(rv1.getDelta(), rv2.getDelta()));
                 
            default:
                break;
            }
        }
        return(0);
    }
}
