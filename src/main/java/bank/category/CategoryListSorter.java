package bank.category;

import java.util.Observable;
import java.util.Observer;

final class CategoryListSorter implements Observer
    {
    private CategoryDataManager           owner;

    CategoryListSorter( final CategoryDataManager owner_ )
        {
        owner = owner_;
        }

    public final void update( Observable o, Object arg )
        {
        CategoryList categoryList;

        if( (categoryList = owner.getCategoryList()) != null )
            {
            // sort the category list to take into account the now re-ordered 
            // parent categories
            categoryList.sort();
            // fire category data change in tree
            categoryList.notifyDataChangeObservers();
            }
        }
    }
