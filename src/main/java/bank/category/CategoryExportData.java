/*
 * Supplies export data for one category: a footer holding its quoted display name and an option
 * label read from the application messages.
 */
package bank.category;

import unnamed.AppSettings;
import unnamed.BaseFormatter;

final class CategoryExportData extends BaseFormatter
    {

    private Category category;
    
    CategoryExportData( final Category category_ )
        {
        category = category_;
        }

    public final boolean isEnabled()
        {
        // Always reports disabled, whatever category was given.
        return( false );
        }
    
    public final String[] getFooters()
        {
        return( new String[] { quote( category.getDisplayName() ) } );      
        }

    public final String[] getOptions()
        {
        return( new String[] { AppSettings.getMessage( "catg.exp.name.txt" ) } );
        }
    }
