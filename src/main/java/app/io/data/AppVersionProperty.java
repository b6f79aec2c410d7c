/*
 * Data bean for the application's version record. It builds its data object by looking up a fixed
 * key in the inherited app field and casting the result to AppDataVersion. getDataKey supplies a
 * separate fixed key.
 */
package app.io.data;

import unnamed.AbstractDataBean;
import unnamed.AppSettings;
import unnamed.WorkbookManager;

public final class AppVersionProperty extends AbstractDataBean
    {
    
    public AppVersionProperty(AppSettings appProperty,WorkbookManager workbookManager)
        {
        super(appProperty,workbookManager);
        }
    
    @Override
    public final AppDataObject createDataObject()
        {
        return (AppDataVersion)app.get("PROP_MNVRSN");
        }

    @Override
    public final String getDataKey()
        {
        return "PROP_ADVR_KNM";
        }
    }
