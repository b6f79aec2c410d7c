package unnamed;

import bank.category.Category;

/**
 *
 * The comparator used to sort the category rows
 */
public final class CategoryComparator2 extends TableSorter {
    
    /**
     * The constructor
     */
    public CategoryComparator2(CategoryTablePanel tp) {
        super(tp, new int [] { 0, 1 });
    }
    
    /**
     * Compare the values of two rows for a given column.
     *
     * result negative ro1 < ro2, positive ro1 > ro2
     */
    @Override
    public final int compareColumn(Object ro1, Object ro2, int col) {
        
        int result = 0; 
        
        // Cast both objects as categories
        if (ro1 instanceof Category && ro2 instanceof Category) {
            Category cat1 = (Category)ro1;
            Category cat2 = (Category)ro2;
                    
            // sort on the selected column
            switch (col) {
                case 0:
                    result = compareObjects(cat1.getParentCategory(), cat2.getParentCategory());
                    break;
                case 1:
                    result = compareObjects(cat1.getName(), cat2.getName());
                    break;
            }
        }
        
        return result; 
    }
}
