/*
 * Builds an empty workbook on settings from TestSettings.load. Helper objects go into settings
 * under their keys, and the data handlers are registered with a WorkbookManager. The manager is
 * then reset and stored under "PROP_ADM_ADM". Tests later fetch the category and account lists
 * from settings under the same keys used here.
 */
package unnamed;

import app.io.data.AppVersionProperty;
import bank.account.AccountListDataProvider;
import bank.category.CategoryDataManager;
import bank.category.ParentCategoryDataHandler;
import bank.data.HCCdMAppDataVersion;

/**
 * A new workbook with the data beans SettingsFrame registers, on settings loaded by TestSettings.
 */
final class TestWorkbook {
    private TestWorkbook() {
    }

    static WorkbookManager create(AppSettings settings) {
        settings.put("PROP_MNVRSN", new HCCdMAppDataVersion(settings.getIntProperty("ap7.2"), AppSettings.getAppProperty("ap7.3")));
        settings.put("PROP_APPDTACNVRSN", new DataMigrator());
        settings.put("PROP_GUIOM_GOM_NAME", new KeyedRegistry());
        settings.put("PROP_ACCNT_TYP_LST", new AccountTypeRegistry(settings));
        settings.put("PROP_ATMTCHNGXTRFCD", new DefaultFormat());
        settings.put("PROP_AM_AM", new AutoCategorizer(settings));
        settings.put("PROP_CTGRPTFCD", new BasePanel() {
        });
        WorkbookManager workbook = new WorkbookManager(settings);
        workbook.registerProperty("PROP_05_ADVRS_DMC_NM", new AppVersionProperty(settings, workbook));
        workbook.registerProperty("PROP_20_PCTGL_DMC_NM", new ParentCategoryDataHandler(settings, workbook));
        workbook.registerProperty("PROP_21_CTGL_DMC_NM", new CategoryDataManager(settings, workbook));
        workbook.registerProperty("PROP_50_ACCL_DMC_NM", new AccountListDataProvider(settings, workbook));
        // Reset comes after every handler is registered.
        workbook.reset();
        settings.put("PROP_ADM_ADM", workbook);
        return workbook;
    }
}
