/*
 * Builds and fetches the parent category list kept in the workbook store under one fixed key.
 * createDataObject reads names from numbered message keys (parent.category0.name,
 * parent.category1.name and so on) and passes each to findCategory on a new list.
 * getParentCategoryList later casts whatever the store holds under that key.
 */
package bank.category;

import app.io.data.AppDataObject;

import unnamed.AbstractDataBean;
import unnamed.AppSettings;
import unnamed.WorkbookManager;

public final class ParentCategoryDataHandler extends AbstractDataBean
    {
    
    public ParentCategoryDataHandler( final AppSettings app_, final WorkbookManager dataStore_ )
        {
        super( app_, dataStore_ );
        }
    
    public final ParentCategoryList getParentCategoryList()
        { 
        return( (ParentCategoryList)dataStore.getAppDataObject( "PROP_PCTGL_KNM" ) ); 
        }
        
    public final AppDataObject createDataObject()
        {
        ParentCategoryList      catList;
        
        int         index = 0;
        String      prefix       = "parent.category";
        String      name;
        
        catList = new ParentCategoryList();

        // -------------
        // create parent categories
        // -------------
        while( true )
            {               
            // check for missing categories definitions
            if( ((name = AppSettings.getMessage( prefix + index + "." + "name" )) == null) || (name.length() == 0) )                        
                break;

            // categories were not out of loop, create the category 
            catList.findCategory( name, true );
            
            // The numbering must have no gaps, because the first missing or empty name ends the
            // scan: with names at 0, 1 and 3, only two categories are created.
            index++;
            }
        
        return( (AppDataObject)catList );
        }

    /**
     *  Returns the data key uniquely identifying the data held
     */
    public final String getDataKey()    
        { return( "PROP_PCTGL_KNM" ); }
    
    }
