/*
 * Presents a whole category list as export data: one table whose rows are the list itself and
 * whose columns are an empty heading and a quoted title.
 */
package bank.category;

import java.util.Collection;

import unnamed.BaseFormatter;

final class CategoryListExportData extends BaseFormatter
    {

    private CategoryList list;

    CategoryListExportData( final CategoryList list_ )
        {       
        list = list_;       
        }

    /**
     * Only one table exists, so getRows and getColumns ignore index_.
     */
    public final int getCount() 
        { return( 1       ); 
        }
    
    public final Collection getRows( final int index_ )
        { return( list ); 
        }

    public final boolean isEmpty()
        { return( true ); }
    
    public final String[] getColumns( final int index_ )
        {       
        return( new String[] { "", "\"CATEGORIES\"" } );
        }
    
    }
