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
        AppDataVersion appDataVersion;
        
        appDataVersion = (AppDataVersion)app.get("PROP_MNVRSN"); 
        
        return appDataVersion;
        }

    @Override
    public final String getDataKey()
        {
        String dataKey = "PROP_ADVR_KNM";
        return (dataKey);
        }
    }
