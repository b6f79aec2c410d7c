/*
 * Relays any change from an observed object to the category list's out-of-synch observers; the
 * source and argument are ignored.
 */
package bank.category;

import java.util.Observable;
import java.util.Observer;

final class CategoryListOutOfSynchObserver implements Observer
    {
    private CategoryList    categoryList;
    
    CategoryListOutOfSynchObserver( final CategoryList categoryList_ )
        {
        categoryList = categoryList_;           
        }

    public final void update( Observable o_, Object arg_ ) 
        { 
        categoryList.notifyOutOfSynchObservers();
        }
    }
