/*
 * An AppFrame subclass that fills in the frame's hooks. It supplies the data-version and converter
 * objects, puts factory and helper objects into the shared AppSettings under fixed keys, and
 * registers three data handlers with the data manager. It also creates five modules. afterLayout()
 * builds the modules array, so createAppPanel(), which refreshes every module, depends on
 * afterLayout() having run first. showDialog() builds the dialog for a known key and stores it
 * under that key, and leaves other keys to the superclass.
 */
package unnamed;

import app.io.data.AppDataVersion;
import bank.account.AccountListDataProvider;
import bank.category.CategoryDataManager;
import bank.category.ParentCategoryDataHandler;
import bank.category.totals.CategoryTotalResetter;
import bank.data.HCCdMAppDataVersion;

/**
 * The main window of Home Credit Card Manager Lite: the frame with the
 * credit-card modules, their data and their dialogs.
 */
public final class SettingsFrame extends AppFrame {
	private ModuleBase[] modules;

	public SettingsFrame(String mode) {
		super(mode);
		startApplication();
	}

	@Override
	public final AppDataVersion loadVersion(int index, String id) {
		return new HCCdMAppDataVersion(index, id);
	}

	@Override
	public final DataMigrator createConverter() {
		return new DataMigrator();
	}

	@Override
	public final String getAppName() {
		return properties.getFullProductName();
	}

	@Override
	public final void configure(AppSettings ap) {
		// Each object is stored under a fixed property key, and other code fetches it with get
		// using the same key.
		ap.put("PROP_PRNTPRVFCD", new ActionFactory());
		ap.put("PROP_CHRTFCD", new AbstractActionFactory(true));
		ap.put("PROP_RPTFCD", new EmptyHolder());
		// An empty anonymous subclass is used here to get an instance of BasePanel.
		ap.put("PROP_CTGRPTFCD", new BasePanel() {
		});
		ap.put("PROP_AOMDEFCD", new AomDefinition());
		ap.put("PROP_ATMTCHNGXTRFCD", new DefaultFormat());
		// AccountTypeRegistry and AutoCategorizer are given the settings object itself, so they
		// can reach the other entries.
		ap.put("PROP_ACCNT_TYP_LST", new AccountTypeRegistry(ap));
		ap.put("PROP_CTOPCCH_NM", new CategoryTotalResetter());
		ap.put("PROP_AM_AM", new AutoCategorizer(ap));
	}

	@Override
	protected final void registerAdvisor() {
		// The superclass registrations come first, and the three handlers below are added after
		// them.
		super.registerAdvisor();
		dataManager.registerProperty("PROP_20_PCTGL_DMC_NM", new ParentCategoryDataHandler(properties, dataManager));
		dataManager.registerProperty("PROP_21_CTGL_DMC_NM", new CategoryDataManager(properties, dataManager));
		dataManager.registerProperty("PROP_50_ACCL_DMC_NM", new AccountListDataProvider(properties, dataManager));
	}

	/** Creates the modules, whose actions and items the menus are built from. */
	@Override
	protected final void afterLayout() {
		// The bank and category modules are also kept in the settings under their own keys, so
		// other code can fetch them.
		BankMainPanel bankPanel = new BankMainPanel(properties, newFileAction, menuCommands);
		properties.put("PROP_MSCA_AMS", bankPanel);
		CategoryMaintenanceToolBars categoryBars = new CategoryMaintenanceToolBars(properties, newFileAction, menuCommands);
		properties.put("PROP_MSCA_CMS", categoryBars);
		modules = new ModuleBase[] { bankPanel, categoryBars,
			new ImportTransactionsModule(properties, newFileAction, menuCommands),
			new ReportMenuPanel(properties, newFileAction, menuCommands),
			new AutoMatchPlugin(properties, newFileAction, menuCommands) };
		// Each module is initialized in array order as soon as the whole array has been built.
		for (int i = 0; i < modules.length; i++) {
			modules[i].initialize();
		}
	}

	/** Makes the modules' toolbars and panels, then the main panel that shows them. */
	@Override
	public final BasePanel2 createAppPanel(AppSettings ap) {
		// Reads the modules created in afterLayout(); if that has not run yet, modules is null and
		// this loop throws a NullPointerException.
		for (int i = 0; i < modules.length; i++) {
			modules[i].refresh();
		}
		return new AccountViewPanel(ap);
	}

	@Override
	public final synchronized void showDialog(String key) {
		if ("PROP_AMD_AMD".equals(key)) {
			properties.put(key, new ExecuteDialog(properties, this));
		} else if ("PROP_CM_CM".equals(key)) {
			properties.put(key, new MainWindow(properties, this));
		} else if ("PROP_CTCD_PERDCMD".equals(key)) {
			properties.put(key, new StatementsDialog(properties, this));
		} else if ("PROP_PARENT_CATEGORY_MAINTENANCE".equals(key)) {
			properties.put(key, new ParentCategoryDialog2(properties, this));
		} else if ("PROP_YCD_YCD".equals(key)) {
			properties.put(key, new AccountReportFrame(properties, this));
		} else if ("PROP_TL_TL".equals(key)) {
			properties.put(key, new InternalWindow(properties, this));
		} else if ("PROP_YT_YRTLS".equals(key)) {
			properties.put(key, new TransactionDialog(properties, this));
		} else {
			super.showDialog(key);
		}
	}
}
