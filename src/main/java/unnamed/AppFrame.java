/*
 * Boots a Swing application frame in fixed stages: startApplication runs initFrame, which loads
 * settings, the look-and-feel, the version and converter objects, the workbook manager and the
 * menus; then it runs the welcome, update or licence dialogs, and then content building. Steps
 * that touch Swing go through invokeAndWait, so the calling thread blocks until the event thread
 * has finished them. Each stage logs start and end markers and rethrows any failure through
 * AppException.wrap with a short stage tag. Objects built along the way are stored in the shared
 * AppSettings map under string keys, where later stages and other classes find them. After the
 * synchronous stages a daemon InitThread is started; subclasses supply the version object, the
 * converter, the configuration and the application name.
 */
package unnamed;

import app.io.data.AppDataVersion;
import app.io.data.AppVersionProperty;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.net.JarURLConnection;
import java.util.ArrayList;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Template application frame.
 * Extended by classes providing specific application logic.
 */
public abstract class AppFrame extends JFrame {
	/**
	 * Shared by getPreferredSize and getMaximumSize, which both size the frame to the usable
	 * window bounds of the local screen.
	 */
	protected static final GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
	private JPanel mainPanel;
	private BasePanel2 appPanel;
	private JPanel statusPanel;
	private JLabel statusLabel;
	/**
	 * Created in initProperties and used as a shared registry: the frame, the version object, the
	 * converter, the data manager, the panel and the dialogs are all put here under string keys.
	 */
	protected AppSettings properties;
	protected WorkbookManager dataManager;
	/**
	 * Queried for activation, key validity and trial state in showWelcomeDialogs; initProperties
	 * checks it for null before rolling back a pending directory move.
	 */
	protected LicenseManager settings;
	private static final TimestampFactory logSink = TimestampFactory.create();
	protected boolean ready;
	/**
	 * Dismissed and set to null once it is no longer wanted; null is the signal that it is gone,
	 * which showStartupDialog and the fireTick calls in buildLayout depend on.
	 */
	protected AnimationWindow progressDialog;
	SplashPanel startupDialog;
	protected ActionManager menuCommands;
	protected MenuItemRegistry newFileAction;
	protected MenuBuilder menuManager;
	protected ClassLoader classLoader = this.getClass().getClassLoader();
	WelcomeDialog waitDialog;
	StartupDialog updateDialog;
	LicenseUpgradeDialog cancelDialog;
	protected int startupState;
	/**
	 * Read and written only through the synchronized accessors, so the event thread and InitThread
	 * see the same value.
	 */
	private boolean started = false;
	protected JarURLConnection jarConnection;
	protected JarURLConnection altJarConnection;
	private ThrowingAction startupChecker;
	ThrowingAction appInitializer;
	/**
	 * Static, so the mode of the most recently constructed frame is the one getDataFileName sees.
	 */
	private static String mode;

	/**
	 * The mode is kept in a static field so that the static getDataFileName can read it without a
	 * frame instance.
	 */
	public AppFrame(String mode) {
		super(" ");
		setBusy(false);
		AppFrame.mode = mode;
	}

	/**
	 * Maps the mode to a data file name, and unknown or null modes fall through to the last
	 * branch; for example, mode "=1" gives "bepB01.p". Calling equals on the literal keeps a null
	 * mode from throwing.
	 */
	public static String getDataFileName() {
		if ("-".equals(mode)) {
			return  "be.p";
		} else if ("=".equals(mode)) {
			return "bep.p";
		} else if ("=1".equals(mode)) {
			return "bepB01.p";
		} else if ("=2".equals(mode)) {
			return "bepB02.p";
		} else if ("+".equals(mode)) {
			return "bel.p";
		} else {
			return "beu.p";
		}
	}

	/**
	 * Return the 'version' object specific to application version
	 * whose data layouts it understands.
	 */
	public abstract AppDataVersion loadVersion(int index, String id);
	public abstract DataMigrator createConverter();

	/**
	 * Determine whether it is OK to continue with the current data.
	 */
	public boolean checkDataManager(WorkbookManager dm) {
		// Whether to continue is decided by WorkbookFileActions.closeWorkbook, given the shared
		// settings and the manager passed in.
		return WorkbookFileActions.closeWorkbook(properties, dm);
	}

	public abstract void configure(AppSettings ap);

	/**
	 * Boots the entire application: loads the settings, shows the startup
	 * dialogs, builds the frame content and starts the initializer thread.
	 */
	public final void startApplication() {
		// The outer catch wraps every failure with tag "i", so an exception already wrapped by an
		// inner stage is wrapped a second time.
		try {
			// Closing the window is left to window listeners, such as the MainWindowCloseAdapter
			// registered in buildLayout, rather than to Swing.
			this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			try {
				this.initFrame();
				this.showWelcomeDialogs();
				this.loadContent();
			} finally {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
			AppSettings.logMessage("B$00$xx$04$_stAPP_Start");
			AppSettings.logMessage("A$00$_stAPP_00_Start");
			try {
				SwingUtilities.invokeAndWait(new StartupTask(this));
			} catch (Throwable t) {
				AppSettings.logMessage("A$00$_stAPP_00_exception");
				throw AppException.wrap("stApp", t);
			}
			AppSettings.logMessage("B$00$xx$04$_stAPP_Done");
			this.setBusy(true);
			// Marked as a daemon so this thread alone does not keep the JVM running after the
			// frame exits.
			Thread t = new InitThread(this);
			t.setDaemon(true);
			t.start();
		} catch (Throwable t) {
			throw AppException.wrap("i", t);
		}
	}

	final void initFrame() {
		AppSettings.logMessage("I$00$_iFRM_00_Start");
		try {
			this.initProperties();
		} catch (Throwable t) {
			AppSettings.logMessage("I$00$_iFRM_00_exception");
			throw AppException.wrap("iF", t);
		}
		AppSettings.logMessage("I$00$_iFRM_00_Done");
	}

	/**
	 * Later steps read what earlier ones stored: for example, loadVersion reads ap7.2 and ap7.3
	 * only after the application properties are loaded, and WorkbookManager is built from settings
	 * that already hold the version and converter. Stages without their own try are wrapped by
	 * initFrame as "iF".
	 */
	private void initProperties() {
	AppFrame app = this;
		AppSettings.logMessage("I$00$__create_aP");
		app.properties = new AppSettings();
		// Stores the frame in its own settings, so code that holds only the settings can reach the
		// frame.
		app.properties.put("PROP_FRM_AF", app);
	try {
		AppSettings.logMessage("I$00$__aP_load_aPR");
		app.properties.loadAppProperties();
		AppSettings.logMessage("I$00$___aPR_loaded");
		// The ready flag is fixed here from isProOrLite, right after the application properties
		// load.
		app.ready = app.properties.isProOrLite();
			} catch (Exception t) {
				AppSettings.logMessage("I$00$___aPR_exception");
				throw AppException.wrap("ldAPrp", t);
	}
		AppSettings.logMessage("I$00$__create_spW");
			try {
				SwingUtilities.invokeAndWait(new SplashInitTask(app));
			} catch (Throwable t) {
				AppSettings.logMessage("I$00$___spW_exception");
				throw AppException.wrap("iSW", t);
	}
	AppSettings.logMessage("I$00$__aP_load_appDR");
	app.properties.initAppDirectories();
	AppSettings.logMessage("I$00$___appDR_loaded");
	try {
		AppSettings.logMessage("I$00$__aP_load_uPR");
		app.properties.loadUserProperties();
		AppSettings.logMessage("I$00$___uPR_loaded");
	} catch (Exception t) {
		AppSettings.logMessage("I$00$___uPR_exception");
		throw AppException.wrap("ldUP", t);
	}
		AppSettings.logMessage("I$00$__change_laf");
	try {
		SwingUtilities.invokeAndWait(new LookAndFeelTask(app));
	} catch (Throwable t) {
		AppSettings.logMessage("I$00$___laf_exception");
		throw AppException.wrap("iLAF", t);
	}
	try {
		AppSettings.logMessage("I$00$__aP_load_mnP");
		app.properties.loadMetaProperties();
		AppSettings.logMessage("I$00$___mnP_loaded");
	} catch (Exception t) {
		AppSettings.logMessage("I$00$___mnP_exception");
		throw AppException.wrap("ldMnP", t);
	}
	AppSettings.logMessage("I$00$__aP_create_dPT");
	// The static date-format load has to come before the instance-level date, percent and number
	// formats that follow it.
	AppSettings.loadDateFormats();
	AppSettings.logMessage("I$00$__aP_create_dFT");
	app.properties.initDateFormats();
	AppSettings.logMessage("I$00$__aP_create_pFT");
	app.properties.initPercentFormats();
	AppSettings.logMessage("I$00$__aP_create_nFT");
	app.properties.initNumberFormats();
	try {
		AppSettings.logMessage("I$00$__aP_load_tRB");
		app.properties.initMessages();
		AppSettings.logMessage("I$00$___tRB_loaded");
	} catch (Exception t) {
		AppSettings.logMessage("I$00$___tRB_exception");
		throw AppException.wrap("ldTxR", t);
	}
	AppSettings.logMessage("I$01$__iFRM_01_Start");
	try {
		SwingUtilities.invokeAndWait(new TitleRunnable(app));
	} catch (Throwable t) {
		AppSettings.logMessage("I$01$__iFRM_01_Exception");
		throw AppException.wrap("iFRM_01", t);
		}
		AppSettings.logMessage("I$00$__chkAPRST_Start");
		// The startup checks run synchronously on this thread, before licence data is written to
		// preferences and before the licence flag is applied.
		app.runStartupChecks();
		AppSettings.logMessage("I$00$__chkAPRST_Done");
		// On Windows only, the lowercased licence summary is stored in the user preferences node
		// under the lowercased product name plus ".d"; any exception is swallowed, so a failed
		// preference write does not stop startup.
		try {
			if (AppSettings.isWindows()) {
				final Preferences prefs = Preferences.userNodeForPackage(com.homemoneymanager.PreferencesAnchor.class);
				prefs.put(app.properties.getFullProductNameLower() + ".d",
						app.properties.getLicenceSummary().toLowerCase());
			}
		} catch (Exception e) {}
	app.properties.applyLicenceFlag();
	// A pending directory move is rolled back only when the licence manager is present.
	if (app.settings != null && app.properties != null) {
		if (app.properties.isDirMovePending()) {
			app.properties.rollbackDirMove(app.settings);
		}
	}
	AppSettings.logMessage("I$00$__create_sveClWdtLst");
	// A fresh empty list is stored under this key.
	app.properties.put("PR_GNRCTBLE_SVCLWDTHSLST", new ArrayList<>());
	AppSettings.logMessage("I$00$__ap_create_crTYMP");
	app.properties.initCriteriaTypes();
	AppSettings.logMessage("I$00$__create_guOBMG");
	app.properties.put("PROP_GUIOM_GOM_NAME", new KeyedRegistry());
	AppSettings.logMessage("I$00$__create_appDTVRS");
		// The subclass picks the version object from the integer property ap7.2 and the
		// application property ap7.3; the result is logged and then stored under PROP_MNVRSN.
		AppDataVersion appVersion =
			app.loadVersion(app.properties.getIntProperty("ap7.2"), AppSettings.getAppProperty("ap7.3"));
		AppSettings.logMessage("I$00$___appDTVRS" + " " + appVersion);
		AppSettings.logMessage("I$00$___appDTVRS_not_null");
		AppSettings.logMessage("I$00$___appDTVRS_into_aP");
		app.properties.put("PROP_MNVRSN", appVersion);
		AppSettings.logMessage("I$00$__create_appDTCNV");
		DataMigrator appCvrt = app.createConverter();
		AppSettings.logMessage("I$00$___appDTCNV_not_null");
		AppSettings.logMessage("I$00$___appDTCNV_into_aP");
		app.properties.put("PROP_APPDTACNVRSN", appCvrt);
		AppSettings.logMessage("I$00$__iP_Start");
	try {
		SwingUtilities.invokeAndWait(new InitRunnable(app));
	} catch (Throwable t) {
		AppSettings.logMessage("I$00$__iP_exception");
		throw AppException.wrap("iP", t);
		}
		AppSettings.logMessage("I$00$__create_appDTMG");
	// Created only after the version and converter are already in the settings it receives, and
	// before registerAdvisor, which dereferences it.
	app.dataManager = new WorkbookManager(app.properties);
		AppSettings.logMessage("I$00$__load_dtMGCMP");
	try {
		app.registerAdvisor();
		AppSettings.logMessage("I$00$___dtMGCMP_loaded");
	} catch (Throwable t) {
		AppSettings.logMessage("I$00$___dtMGCMP_exception");
		throw AppException.wrap("lDMC", t);
	}
		AppSettings.logMessage("I$00$__appDTMG_nwFL");
	try {
		// The manager is reset before it is published under PROP_ADM_ADM, so readers never see it
		// before that reset.
		app.dataManager.reset();
		AppSettings.logMessage("I$00$___nwFL_done");
	} catch (Throwable t) {
		AppSettings.logMessage("I$00$___nwFL_exception");
		throw AppException.wrap("aDM.nf", t);
	}
		AppSettings.logMessage("I$00$__appDTMG_into_aP");
	app.properties.put("PROP_ADM_ADM", app.dataManager);
		AppSettings.logMessage("I$00$__iMNS_Start");
	try {
		SwingUtilities.invokeAndWait(new MenuInitTask(app));
	} catch (Throwable t) {
		AppSettings.logMessage("I$02$__iMNS_exception");
		throw AppException.wrap("iMNS", t);
		}
	}

	/**
	 * Compares the stored version and build (ids up1 and up2 under app.0) with the current ap8 and
	 * ap9 as text, ignoring case. For example, stored "2.1"/"5" against current "2.1"/"7" has
	 * equal versions and "5" < "7", so it takes the update branch. Stored values that are both "0"
	 * take the first-run branch instead; if nothing is older, a new-licence flag with no active
	 * licence shows the licence dialog. Cancelling any dialog exits with -1.
	 */
	private void showWelcomeDialogs() throws Throwable {
	AppFrame app = this;
	AppSettings.logMessage("B$01$sWD$_Start");
	String propCurrentVersion = AppSettings.getAppProperty("ap8");
	String propCurrentBuild = AppSettings.getAppProperty("ap9");
	boolean isFD = false;
	String newLkFlg = (String) app.properties.get("PROP_LK_NLK");
		AppSettings.logMessage("B$01$sWD$__nwFLG " + newLkFlg);
	// True only when the value stored under PROP_LK_NLK is that same key string.
	boolean isNewLK = "PROP_LK_NLK".equals(newLkFlg);
	String usVB = app.properties.getIdProperty("app.0", AppSettings.getAppProperty("up1"));
	String usBD = app.properties.getIdProperty("app.0", AppSettings.getAppProperty("up2"));
	// A missing or empty stored value becomes "0"; both being "0" is what marks a first-time user
	// below.
	if ((usVB == null) || (usVB.length() <= 0)) {
		usVB = "0";
	}
	if ((usBD == null) || (usBD.length() <= 0)) {
		usBD = "0";
	}
	AppSettings.logMessage("B$01$sWD$__usVB " + "v=" + usVB + "b=" + usBD);
	if (((usVB.compareToIgnoreCase(propCurrentVersion) < 0)
		|| ((usVB.compareToIgnoreCase(propCurrentVersion) == 0)
		&& (usBD.compareToIgnoreCase(propCurrentBuild) < 0)))) {
		// something changed
		if ("0".equals(usVB) && "0".equals(usBD)) {
			AppSettings.logMessage("B$01$sWD$__fstTMUSR");
			// the first time user
			app.properties.setIdPropertyString("app.0", AppSettings.getAppProperty("up0"),
					String.valueOf(System.currentTimeMillis()));
				boolean bShowTips = app.properties.getBoolProperty("ap23");
			// The first-run dialog gets this flag only when there is no licence key and ap24 is
			// set.
			boolean isFTS =
					!app.properties.hasLicenceKey() && app.properties.getBoolProperty("ap24");
				AppSettings.logMessage("B$01$sWD$___wD_close_spW");
			// The progress dialog is dismissed and nulled before the welcome dialog is built.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
				AppSettings.logMessage("B$01$sWD$__create_wD");
				try {
					SwingUtilities.invokeAndWait(new WaitDialogTask(app, isNewLK, bShowTips, isFTS));
				} catch (Throwable t) {
					AppSettings.logMessage("B$01$sWD$___wD_exception");
					throw AppException.wrap("wD", t);
				}
		// Reads app.waitDialog after invokeAndWait has returned, so it sees whatever
		// WaitDialogTask left there.
		if (app.waitDialog.isCancelled()) {
			AppSettings.logMessage("B$01$sWD$___wD_cancelled");
			app.waitDialog = null;
			WorkbookFileActions.exitWithoutPrompt(app.properties, -1);
		}
			app.properties.markDirty(true);
		isFD = true;
			app.waitDialog = null;
		} else {
				AppSettings.logMessage("B$01$sWD$__notfstTMUSR");
			// The new-licence flag is passed on only when the licence is not activated, the key is
			// not valid and no trial is active; otherwise false is passed.
			boolean bNK = (!app.settings.isActivated() && !app.settings.isKeyValid()
						   && !app.settings.isTrialActive()) ? isNewLK : false;
			boolean bShowTips = app.properties.getBoolProperty("ap23");
				AppSettings.logMessage("B$01$sWD$___uD_close_spW");
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
				AppSettings.logMessage("B$01$sWD$__create_wD");
				try {
					SwingUtilities.invokeAndWait(new UpdateDialogTask(app, bNK, bShowTips));
				} catch (Throwable t) {
					AppSettings.logMessage("B$01$sWD$___uD_exception");
					throw AppException.wrap("uD", t);
				}
		if (app.updateDialog.isCancelled()) {
			AppSettings.logMessage("B$01$sWD$___uD_cancelled");
			app.updateDialog = null;
			WorkbookFileActions.exitWithoutPrompt(app.properties, -1);
		}
			app.properties.lock(true);
		isFD = true;
			app.updateDialog = null;
		}
	} else if (isNewLK && !app.settings.isActivated() && !app.settings.isKeyValid()
			&& !app.settings.isTrialActive()) {
		AppSettings.logMessage("B$01$sWD$__nwABC");
		AppSettings.logMessage("B$01$sWD$___abcD_close_spW");
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		AppSettings.logMessage("B$01$sWD$__create_wD");
		try {
			SwingUtilities.invokeAndWait(new DialogOpenTask(app));
		} catch (Throwable t) {
			AppSettings.logMessage("B$01$sWD$___abcD_exception");
			throw AppException.wrap("abcD", t);
		}
		if (app.cancelDialog.isCancelled()) {
			AppSettings.logMessage("B$01$sWD$___abcD_cancelled");
			app.cancelDialog = null;
			WorkbookFileActions.exitWithoutPrompt(app.properties, -1);
		}
		app.cancelDialog = null;
	}
	// Set only by the first-run and update branches, so the run data and the up4 counter change
	// only when the version changed.
	if (isFD) {
		// update run data
		app.properties.setIdPropertyString("app.0", AppSettings.getAppProperty("up3"),
				String.valueOf(System.currentTimeMillis()));
		app.properties.setIdPropertyString("app.0", AppSettings.getAppProperty("up1"),
				propCurrentVersion);
		app.properties.setIdPropertyString("app.0", AppSettings.getAppProperty("up2"),
				propCurrentBuild);
		long usLong = app.properties.getLongIdProperty("app.0", AppSettings.getAppProperty("up4"));
		app.properties.setIdPropertyString("app.0", AppSettings.getAppProperty("up4"), String.valueOf(usLong + 1L));
	}
	// The counter under up5 is incremented on every startup that gets this far, whichever branch
	// ran.
	long usLong = app.properties.getLongIdProperty("app.0", AppSettings.getAppProperty("up5"));
	app.properties.setIdProperty("app.0", AppSettings.getAppProperty("up5"), String.valueOf(usLong + 1L), true);
	AppSettings.logMessage("B$01$sWD$__sWD_set_done");
	AppSettings.logMessage("B$01$sWD$_Done");
	}

	/**
	 * Content is built on the event thread by CheckTask; a failure is wrapped with the same
	 * "stApp" tag that StartupTask failures use.
	 */
	private void loadContent() throws Throwable {
	// build the frame content
		AppFrame app = this;
	AppSettings.logMessage("B$02$sCC$_Start");
	AppFrame appFrame = app;
	AppSettings.logMessage("B$02$sCC$_ldCC_Start");
	try {
		SwingUtilities.invokeAndWait(new CheckTask(appFrame));
	} catch (Throwable t) {
		AppSettings.logMessage("B$02$sCC$_ldCC_exception");
		throw AppException.wrap("stApp", t);
	}
		AppSettings.logMessage("B$02$sCC$_Done");
	}

	public final synchronized void setStarted(boolean started) {
		this.started = started;
	}

	public final synchronized boolean isStarted() {
		return this.started;
	}

	private synchronized void setBusy(boolean busy) {
	}

	/**
	 * The checker is kept in a field and run synchronously, and any failure is wrapped as "cAR".
	 */
	private void runStartupChecks() {
		startupChecker = new AppContext(this);
		try {
			AppSettings.logMessage("I$00$00$_start");
			startupChecker.run();
			AppSettings.logMessage("I$00$00$_done");
		} catch (Throwable t) {
			AppSettings.logMessage("I$00$00$_exception");
			throw AppException.wrap("cAR", t);
		}
	}

	/**
	 * Assembles the window: application panel, status bar, toolbar layout, file chooser, actions,
	 * close listener, data listeners, then the menu bar. It dereferences menuManager and
	 * dataManager, so both must already be set. Between steps it ticks the progress dialog, if one
	 * is still shown.
	 */
	protected void buildLayout() {
		AppSettings.logMessage("B$02$sCC$__fCC_Start");
			AppSettings.logMessage("B$02$sCC$___create_apPNL");
			try {
				// createAppPanel can be overridden; the panel is initialised before it is
				// registered under PROP_APP_PANEL.
				this.appPanel = this.createAppPanel(properties);
				AppSettings.logMessage("B$02$sCC$____created");
			if (progressDialog != null) {
					progressDialog.fireTick();
			}
				AppSettings.logMessage("B$02$sCC$____init");
			this.appPanel.initPanel();
				AppSettings.logMessage("B$02$sCC$____into_AP");
			properties.put("PROP_APP_PANEL", this.appPanel);
			} catch (Throwable t) {
				AppSettings.logMessage("B$02$sCC$____exception");
				throw AppException.wrap("aPN", t);
	}
	if (progressDialog != null) {
		progressDialog.fireTick();
	}
	try {
			AppSettings.logMessage("B$02$sCC$___create_stPNL");
		statusLabel = new JLabel();
		statusLabel.setHorizontalAlignment(JLabel.LEFT);
		// statusLabel has to exist before this call, because setStatusText dereferences it.
		this.setStatusText(" ");
			AppSettings.logMessage("B$02$sCC$___create_stARE");
		statusPanel = new JPanel();
		statusPanel.setBorder(BorderFactory.createCompoundBorder(new EmptyBorder(1, 1, 1, 1),
				BorderFactory.createLoweredBevelBorder()));
		statusPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		statusPanel.add(statusLabel);
			AppSettings.logMessage("B$02$sCC$___create_mnSCR");
		// The toolbar goes on top, the application panel in the centre and the status bar at the
		// bottom.
		mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(menuManager.getToolBar(), BorderLayout.NORTH);
		mainPanel.add(appPanel, BorderLayout.CENTER);
		mainPanel.add(statusPanel, BorderLayout.SOUTH);
	} catch (Throwable t) {
			throw AppException.wrap("mSCR", t);
	}
	try {
		properties.initFileDialogKeys();
	} catch (Throwable t) {
		throw AppException.wrap("fFL", t);
		}
	if (progressDialog != null) {
			progressDialog.fireTick();
	}
	try {
			AppSettings.logMessage("B$02$sCC$___create_flCHS");
			JFileChooser fileChooser = null;
			String usDR = properties.getUserProperty("user.data.dir");
			AppSettings.logMessage("B$02$sCC$____usDR" + " " + usDR);
		if (progressDialog != null) {
				progressDialog.fireTick();
		}
		// A non-empty user data directory makes the chooser start there; a null or empty one falls
		// back to the chooser's default.
		if ((usDR != null) && !"".equals(usDR)) {
				AppSettings.logMessage("B$02$sCC$____new_flCHS2");
				fileChooser = WorkbookFileActions.createChooser(usDR);
		} else {
				AppSettings.logMessage("B$02$sCC$____new_flCHS1");
				fileChooser = WorkbookFileActions.createChooser();
		}
		// A null chooser becomes an exception here, which the catch below rewraps as "flCHS".
		if (fileChooser == null) {
				AppSettings.logMessage("B$02$sCC$____flCHS_null");
				throw new RuntimeException("F.fCC fC null");
		}
		properties.put("PROP_ADM_FC", fileChooser);
			AppSettings.logMessage("B$02$sCC$___flCHS_Done");
	} catch (Throwable t) {
			AppSettings.logMessage("B$02$sCC$___flCHS_exception");
			throw AppException.wrap("flCHS", t);
	}
	if (progressDialog != null) {
			progressDialog.fireTick();
	}
	AppSettings.logMessage("B$02$sCC$___enable_flCHSACT");
		try {
			// Actions are registered only after the file chooser has been stored under
			// PROP_ADM_FC.
			this.menuManager.registerActions(1);
		} catch (Throwable t) {
			throw AppException.wrap("eAFCH", t);
		}
		AppSettings.logMessage("B$02$sCC$___clsWNDLST");
	addWindowListener(new MainWindowCloseAdapter(this));
	try {
		// The menus are reset only if the application is already marked as started.
		if (this.isStarted() == true) {
				AppSettings.logMessage("B$02$sCC$___mnsAPPEXP");
				menuManager.resetMenus();
		}
	} catch (Throwable t) {
		throw AppException.wrap("aEO", t);
	}
	if (progressDialog != null) {
			progressDialog.fireTick();
	}
	AppSettings.logMessage("B$02$sCC$___setDSBACTLST");
	try {
			AppFrame appFrame = this;
			// Listens to the data manager's property changes for the two named properties.
			appFrame.dataManager.getPropertySupport().addPropertyChangeListener("BEAN_ADM_F", new DeferredPropertyListener(appFrame));
			appFrame.dataManager.getPropertySupport().addPropertyChangeListener("BEAN_ADM_FOOS", new FrameChangeListener(appFrame));
	} catch (Throwable t) {
		throw AppException.wrap("sDAL", t);
	}
	try {
			AppSettings.logMessage("B$02$sCC$__initFRM");
		// The menu bar and the main panel are installed last, once every part exists.
		this.setJMenuBar(this.menuManager.getMenuBar());
		this.getContentPane().add(mainPanel);
	} catch (Throwable t) {
		throw AppException.wrap("initFRM", t);
	}
		AppSettings.logMessage("B$02$sCC$_ldCC_Done");
	}

	/**
	 * Called from initProperties right after the data manager is created; subclasses may register
	 * something else.
	 */
	protected void registerAdvisor() {
		this.dataManager.registerProperty("PROP_05_ADVRS_DMC_NM", new AppVersionProperty(properties, this.dataManager));
    }

	protected void afterLayout() {
	}

	/**
	 * Opens no window itself: it only makes the MA_VOA action enabled and visible with the
	 * ActionManager defaults.
	 */
	public void showAboutDialog() {
		menuCommands.setActionEnabled("MA_VOA", ActionManager.enabledByDefault,
		                              ActionManager.visibleByDefault);
	}

	/**
	 * Creates the dialog that matches the key and stores it under that same key, replacing any
	 * earlier one; unknown keys do nothing. Only the help window creation is wrapped on failure.
	 */
	public synchronized void showDialog(String key) {
		if ("PROP_HD_HD".equals(key)) {
			try {
				HelpWindow hw = new HelpWindow(properties);
				properties.put("PROP_HD_HD", hw);
			} catch (Throwable t) {
				throw AppException.wrap("lOD HD", t);
			}
		} else if ("PROP_TPOTDD_TPOTDD".equals(key)) {
			properties.put("PROP_TPOTDD_TPOTDD", new TipOfTheDayDialog(properties, this));
		} else if ("PROP_RGSENDLG".equals(key)) {
			properties.put("PROP_RGSENDLG", new OnlineAccessDialog(properties, this));
		} else if ("PROP_OED_OD".equals(key)) {
			properties.put("PROP_OED_OD", new DisplayOptionsDialog(properties, this));
		} else if ("PROP_GTTNGSTRTDLG".equals(key)) {
			properties.put("PROP_GTTNGSTRTDLG", new TipsOptionsDialog(properties, this));
		} else if ("PROP_CHKFRNWRLSDLG".equals(key)) {
			properties.put("PROP_CHKFRNWRLSDLG", new ReminderDialog(properties, this));
		}
	}

	/**
	 * Works only after buildLayout has created statusLabel.
	 */
	public final void setStatusText(String s) {
		statusLabel.setText(s);
	}

	public final void clearStatus() {
		setStatusText(" ");
	}

	public abstract String getAppName();

	public BasePanel2 createAppPanel(AppSettings ap) {
		return new BasePanel2(ap);
	}

	@Override
	public Dimension getPreferredSize() {
		// The maximum window bounds are the screen area left for windows, so the preferred size
		// fills the usable screen.
		Rectangle r = graphicsEnvironment.getMaximumWindowBounds();
		return new Dimension(r.width, r.height);
	}

	@Override
	public Dimension getMaximumSize() {
		Rectangle r = graphicsEnvironment.getMaximumWindowBounds();
		return new Dimension(r.width, r.height);
	}

	/**
	 * Runs JarSignatureVerifier on the caller's thread. A MessageException is shown later on the
	 * event thread through ConfirmTask, while any other failure is only logged and startup carries
	 * on.
	 */
	static void runAppInitializer(AppFrame frame) {
		AppSettings.logMessage("B$03$sJI$_chAPPINT_Start");
		frame.appInitializer = new JarSignatureVerifier(frame);
		try {
			frame.appInitializer.run();
		} catch (MessageException ex) {
			AppSettings.logMessage("B$03$sJI$__sJI_exc");
			SwingUtilities.invokeLater(new ConfirmTask(frame, ex));
		} catch (Throwable t) {
			AppSettings.logMessage("B$03$sJI$__sJI_exc_unknw");
		}
	}

	static String formatTitle(AppFrame frame, String title) {
		// For example, title "Report" gives the ap5 value followed by " - Report".
		return AppSettings.getAppProperty("ap5") + " - " + title;
	}

	/**
	 * Marks the startup dialog ready, sets its message from getBundledName when that is non-empty,
	 * registers an AdDialog under PROP_AD_AD and enables the MA_HAA action.
	 */
	static void showStartupDialog(AppFrame frame) {
		// only once the splash window is gone and a startup dialog is pending
		if (frame.progressDialog == null && frame.startupDialog != null) {
			frame.startupDialog.setReady(true);
			String message = frame.settings.getBundledName();
			if (message != null && !"".equals(message)) {
				frame.startupDialog.setMessage(message);
			}
			AdDialog dialog = new AdDialog(frame.properties, frame.startupDialog, frame);
			frame.properties.put("PROP_AD_AD", dialog);
			frame.menuCommands.setActionEnabled("MA_HAA", ActionManager.enabledByDefault,
			                                    ActionManager.visibleByDefault);
			// Clearing the field makes any later call do nothing, so this runs once.
			frame.startupDialog = null;
		}
	}

}
