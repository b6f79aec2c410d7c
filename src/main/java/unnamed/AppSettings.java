/*
 * Holds the program's settings and shared formatting state. The constructor reads a serialized
 * ProfileBundle from a classpath resource, which supplies the application, meta and default user
 * properties. Instance methods then place the per-user directories, load or create a user
 * properties file there, and build static date, number, percent, message and focus-key objects
 * from those properties. Static getters give the rest of the program these formats and lookups,
 * while the class itself, being a HashMap, holds shared objects such as the licence manager and
 * menu builder under string keys. Callers must run loadAppProperties before initAppDirectories,
 * then loadUserProperties, and loadDateFormats before initDateFormats, because each step reads
 * what the step before it set.
 */
package unnamed;

import app.ProfileBundle;
import app.data.criteria.Contains;
import app.data.criteria.CriteriaType;
import app.data.criteria.CriteriaTypeMap;
import app.data.criteria.DoesNotContain;
import app.data.criteria.Equals;

import java.awt.AWTKeyStroke;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TimeZone;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * The raw map is a registry of shared objects: "PROP_LK_LK" holds the LicenseManager,
 * "PROP_MS_AMS" the MenuBuilder and the "PROP_AP_F*" keys the file filters. Short string keys
 * serve as flags. Most format and property state is static, so a second instance would overwrite
 * what the first one set up.
 */
public final class AppSettings extends HashMap {

    /**
     * Used to join directory names. The Windows-only candidates built in initAppDirectories also
     * embed a backslash directly.
     */
    private static final String fileSeparator = System.getProperty("file.separator");
    private ProfileBundle appConfig;
    /**
     * Resolves both the profile resource in the constructor and the button icons in
     * loadButtonIcon.
     */
    private ClassLoader classLoader = getClass().getClassLoader();
    private boolean dirty = false;
    private boolean locked = false;
    /**
     * Set by initAppDirectories when settings from an older home-based directory are kept in use,
     * and cleared by rollbackDirMove, which acts only while it is true.
     */
    private boolean pendingDirMove = false;
    /**
     * Static so that getAppProperty and the other static helpers can read it without an instance;
     * the instance loaders write it.
     */
    private static Properties appProperties;
    /**
     * Built with the bundle's user defaults as its fallback table, so lookups see file values
     * first and bundle defaults second.
     */
    private Properties userProperties;
    private Properties metaProperties;
    private static String baseDir;
    /**
     * Entries stay in memory for the life of the class; getLog hands out this same list.
     */
    private static ArrayList logLines = new ArrayList();
    private static ResourceBundle messageBundle;
    private static MessageFormat messageFormat;
    /**
     * Label/value pairs read from the be1.n and be0.n application properties by loadDateFormats.
     */
    private static ComboItem[] localeDateFormats;
    /**
     * Formats and parses in GMT. displayDateFormat is a copy made before the zone is set, so it
     * keeps the default zone.
     */
    private static DateFormat dateFormat;
    private static String dateFormatPattern;
    private static DateFormat displayDateFormat;
    private static DecimalFormat percentFormat;
    private static DecimalFormat precisePercentFormat;
    private static DecimalFormat numberFormat;
    private static DecimalFormat negativeNumberFormat;
    private static DecimalFormat preciseNumberFormat;
    private static DecimalFormat preciseSignedFormat;
    /**
     * Read from user.forward.keys when setForwardKeys runs; "App" selects appForwardKeys.
     */
    private static String forwardKeysMode;
    private static Set defaultForwardKeys;
    private static Set appForwardKeys;
    private static CriteriaTypeMap criteriaTypes;
    private static CriteriaTypeMap displayCriteriaTypes;
    /**
     * The label keys, icon files and loaded icons are parallel arrays. The index passed to
     * createButton picks one entry from each, for example 9 gives the "Help" label with
     * HelpTopic16.gif.
     */
    private String[] buttonLabelKeys;
    private String[] buttonIconFiles;
    private ImageIcon[] buttonIcons;
    private String unlicensedCode;
    private String flagCode;
    static {
	TimestampFactory.create();
    }

    /**
     * Synchronized on the class so that concurrent adds do not interleave. Each entry is prefixed
     * with epoch milliseconds, for example "[12345] started".
     */
    public synchronized static void logMessage(String logLine) {
	logLines.add("[" + System.currentTimeMillis() + "] " + logLine);
    }

    /**
     * Returns the live list rather than a copy, so callers see later entries.
     */
    public static ArrayList getLog() {
	return logLines;
    }

    /**
     * Fills the button tables and then reads one object from "etc/p/" plus the data file name. Any
     * failure, including a missing resource or an object of another class, leaves appConfig null,
     * which the load methods later report as a MessageBase.
     */
    public AppSettings() {
	buttonLabelKeys = new String[]{
		    // 0-5
		    "Ok", "Cancel", "Yes", "No", "Close", "Exit",
		    // 6-11
		    "Back", "Next", "Forward", "Help", "Continue", "Finish",
		    // 12-17
		    "Start", "Print", "First", "Last", "Clipboard", "Paste",
		    // 18-23
		    "ContinueTrial", "Key", "Add", "AddMore", "Chart", "ChartPie",
		    // 24
		    "VisitWebsite"
		};
	// Lines up with buttonLabelKeys by index. Entries 18 and 20 reuse Next16.gif and Ok16.gif.
	buttonIconFiles = new String[]{
		    // 0-5
		    "Ok16.gif", "Cancel16.gif", "Yes16.gif", "No16.gif", "Close16.gif", "Exit16.gif",
		    // 6-11
		    "Back16.gif", "Next16.gif", "Forward16.gif", "HelpTopic16.gif", "Continue16.gif", "Finish16.gif",
		    // 12-17
		    "Start16.gif", "Print16.gif", "First16.gif", "Last16.gif", "Copy16.gif", "Paste16.gif",
		    // 18-23
		    "Next16.gif", "rk16.gif", "Ok16.gif", "AddMore16.gif", "Chart16.gif", "ChartPie16.gif",
		    // 24
		    "VisitWebsite16.gif"
		};
	// Compared against getLicenceCode's result in applyLicenceFlag; flagCode is the map key and
	// value set on a match.
	unlicensedCode = "U";
	flagCode = "I";
	// Try-with-resources closes the stream chain whether or not deserialization succeeds.
	try (ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(classLoader.getResourceAsStream("etc/p/" + AppFrame.getDataFileName())))) {
	    Object obj_ = ois.readObject();
	    appConfig = null;
	    if (obj_ instanceof ProfileBundle) {
		appConfig = (ProfileBundle) obj_;
	    }
	} catch (Exception e) {
	    appConfig = null;
	}
    }

    /**
     * Throws when the key is absent or maps to null. The NullPointerException carrying the key's
     * text is wrapped by AppException.wrap with typeStr. A null key also ends up wrapped, because
     * key.toString() fails inside the same try.
     */
    public final Object getRequiredValue(String typeStr, Object key) {
	Object value = super.get(key);
	try {
	    if (value == null)
		throw new NullPointerException(key.toString());
	} catch (Exception e) {
	    throw AppException.wrap(typeStr, e);
	}
	return value;
    }

    /**
     * Must run before anything that reads application properties. Until it does, getAppProperty
     * returns null and initAppDirectories cannot record its paths.
     */
    public final synchronized void loadAppProperties() throws MessageBase {
	if (appConfig != null) {
	    appProperties = appConfig.getAp();
	} else {
	    throw new MessageBase("ap is null");
	}
    }

    /**
     * Fills the table read by getMetaProperty, which returns null until this has run.
     */
    public final void loadMetaProperties() throws MessageBase {
	if (appConfig != null) {
	    metaProperties = appConfig.getMp();
	} else {
	    throw new MessageBase("mp is null");
	}
    }

    /**
     * Picks a base directory: on Windows, home\AppData\Roaming if it exists, else home\Application
     * Data, otherwise home itself. For example, on a non-Windows home "/h", the app directory
     * becomes "/h/" + ap14 + "/" and the property directory is that path followed by ap15 + "/".
     * Validity is recorded as "true"/"false" strings for getBoolProperty.
     */
    public final synchronized void initAppDirectories() {
	String roamingDir_ = System.getProperty("user.home") + fileSeparator + "AppData\\Roaming";
	String appDataDir_ = System.getProperty("user.home") + fileSeparator + "Application Data";
	String homeDir_ = System.getProperty("user.home");
	String appDirName_ = getAppProperty("ap14") + fileSeparator;
	String altAppDirName_ = getAppProperty("ap14.1") + fileSeparator;
	String propDirName_ = getAppProperty("ap15") + fileSeparator;
	String baseDir_ = homeDir_;
	if (isWindows()) {
	    if (new File(roamingDir_).exists() && new File(roamingDir_).isDirectory()) {
		baseDir_ = roamingDir_;
	    } else if (new File(appDataDir_).exists() && new File(appDataDir_).isDirectory()) {
		baseDir_ = appDataDir_;
	    }
	}
	String appDir_ = null;
	// The loop runs once and only serves as a block that break can leave. A home base uses the
	// ap14 name; any other base, or a home base without ap14, uses ap14.1 when it is set. With
	// neither set, appDir_ stays null and no directory is recorded.
	while (true) {
	    // Reference comparison: it holds only when no Windows candidate replaced baseDir_, since
	    // both then point to the same String.
	    if (baseDir_ == homeDir_ && getAppProperty("ap14") != null) {
		appDir_ = baseDir_ + fileSeparator + appDirName_;
		break;
	    }
	    if (getAppProperty("ap14.1") != null) {
		appDir_ = baseDir_ + fileSeparator + altAppDirName_;
	    }
	    break;
	}
	if (appDir_ != null) {
	    appProperties.setProperty("user.app.dir", appDir_);
	    if (!FileUtils.ensureDirectory(appDir_)) {
		appProperties.setProperty("user.app.dir.valid", "false");
	    } else {
		appProperties.setProperty("user.app.dir.valid", "true");
	    }
	    // The property directory is nested inside the app directory, so its path already ends with
	    // a separator when getUserPropertiesPath appends the file name.
	    if (getAppProperty("ap15") != null) {
		appDir_ += propDirName_;
		appProperties.setProperty("user.app.prop.dir", appDir_);
		if (!FileUtils.ensureDirectory(appDir_)) {
		    appProperties.setProperty("user.prop.dir.valid", "false");
		} else {
		    appProperties.setProperty("user.prop.dir.valid", "true");
		}
	    }
	}
	// Migration check for a non-home base with no user.props or ap21 file in the new property
	// directory. If the home-based property directory has either file, the home paths stay in
	// effect. The new paths are saved under the ".move" keys and pendingDirMove is set, so
	// rollbackDirMove can switch to them later.
	if (!baseDir_.equals(homeDir_)) if ((!(new File(getUserPropertiesPath()).exists())) && (!(new File(getAppProperty("user.app.prop.dir") + getAppProperty("ap21")).exists()))) {
	    String homeAppDir_ = homeDir_ + fileSeparator + appDirName_;
	    String homePropDir_ = homeDir_ + fileSeparator + appDirName_ + propDirName_;
	    if (new File(homePropDir_ + "user.props").exists() || new File(homePropDir_ + getAppProperty("ap21")).exists()) {
		appProperties.setProperty("user.app.dir.move", getAppProperty("user.app.dir"));
		appProperties.setProperty("user.app.prop.dir.move", getAppProperty("user.app.prop.dir"));
		appProperties.setProperty("user.app.dir", homeAppDir_);
		appProperties.setProperty("user.app.prop.dir", homePropDir_);
		pendingDirMove = true;
	    }
	}
    }

    public final boolean isDirMovePending() {
	return pendingDirMove;
    }

    /**
     * Does nothing without a licence manager or a pending move; clearing the flag first makes
     * repeat calls no-ops. The old paths are captured before switching to the ".move" locations,
     * so the previous files can still be found. Settings and licence data are written to the new
     * place before anything is removed.
     */
    public final void rollbackDirMove(LicenseManager licenseManager_) {
	if (licenseManager_ == null) {
	    return;
	}
	if (!pendingDirMove) {
	    return;
	}
	pendingDirMove = false;
	String oldPropPath_ = getUserPropertiesPath();
	String oldLicencePath_ = licenseManager_.getPropFilePath();
	String oldAppDir_ = getAppProperty("user.app.dir");
	String oldPropDir_ = getAppProperty("user.app.prop.dir");
	appProperties.setProperty("user.app.dir", getAppProperty("user.app.dir.move"));
	appProperties.setProperty("user.app.prop.dir", getAppProperty("user.app.prop.dir.move"));
	boolean propsSaved_ = saveUserProperties();
	try {
	    licenseManager_.saveUserData();
	}
	catch (Exception ignore_) {}
	File propFile_;
	// The old user file is deleted only if the new save succeeded and its path actually changed.
	if (propsSaved_ && (!oldPropPath_.equals(getUserPropertiesPath())) && ((propFile_ = new File(oldPropPath_)).exists() && propFile_.isFile())) {
	    try {
		propFile_.delete();
	    }
	    catch (Exception ignore_) {}
	}
	File licenceFile_;
	if ((!oldLicencePath_.equals(licenseManager_.getPropFilePath())) && ((licenceFile_ = new File(oldLicencePath_)).exists() && licenceFile_.isFile())) {
	    try {
		licenceFile_.delete();
	    }
	    catch (Exception ignore_) {}
	}
	File propDir_;
	// The property directory goes before the app directory because it sits inside it. File.delete
	// removes only empty directories, so a directory that still holds other files remains;
	// failures are ignored.
	if ((!oldPropDir_.equals(appProperties.getProperty("user.app.prop.dir"))) && ((propDir_ = new File(oldPropDir_)).exists() && propDir_.isDirectory())) {
	    try {
		propDir_.delete();
	    }
	    catch (Exception ignore_) {}
	}
	File appDir_;
	if ((!oldAppDir_.equals(appProperties.getProperty("user.app.dir"))) && ((appDir_ = new File(oldAppDir_)).exists() && appDir_.isDirectory())) {
	    try {
		appDir_.delete();
	    }
	    catch (Exception ignore_) {}
	}
    }

    /**
     * Separate from the directories computed by initAppDirectories; set only through setBaseDir.
     */
    public static String getBaseDir() {
	return baseDir;
    }

    public synchronized static void setBaseDir(String bd_) {
	baseDir = bd_;
    }

    /**
     * Joined without a separator, so baseDir or ap29.1.1 must supply one.
     */
    public static String getKeyFilePath() {
	return baseDir + getAppProperty("ap29.1.1");
    }

    /**
     * Always false off Windows. Any exception while checking also yields false.
     */
    public final boolean hasKeyFile() {
	if (!isWindows()) {
	    return false;
	}
	boolean ret = false;
	try {
	    File kf_ = new File(getKeyFilePath());
	    ret = kf_.isFile() && kf_.exists();
	} catch (Exception e) {
	}
	return ret;
    }

    /**
     * Relies on user.app.prop.dir ending with a separator, as initAppDirectories builds it.
     */
    private static synchronized String getUserPropertiesPath() {
	return getAppProperty("user.app.prop.dir") + "user.props";
    }

    /**
     * Starts from the bundle's user defaults. The "l" map entry, not a property, is set when the
     * default locale's country is au or nz. With a valid property directory, a missing file is
     * seeded with a date format (be0.0 for au, uk, gb, ie, nz, ca; be0.2 for za) and saved at
     * once. Otherwise the existing file is loaded over the defaults, and a read failure leaves
     * just the defaults.
     */
    public final synchronized void loadUserProperties() throws MessageBase {
	if (appConfig != null) {
	    userProperties = new Properties(appConfig.getUp());
	    String lang_ = "l";
	    try {
		String country_ = java.util.Locale.getDefault().getCountry().toLowerCase();
		if ("au".equals(country_) || "nz".equals(country_)) {
		    put(lang_, lang_);
		}
	    } catch (Exception e) {
	    }
	    if (getBoolProperty("user.prop.dir.valid")) {
		String propPath_ = getUserPropertiesPath();
		if (!(new File(propPath_).exists()) || !(new File(propPath_).isFile())) {
		    try {
			String country_ = java.util.Locale.getDefault().getCountry().toLowerCase();
			if ("au".equals(country_) || "uk".equals(country_) || "gb".equals(country_)
				|| "ie".equals(country_) || "nz".equals(country_) || "ca".equals(country_)) {
			    String prop_ = "user.date.format";
			    setUserProperty(prop_, getAppProperty("be0.0"));
			} else if ("za".equals(country_)) {
			    setUserProperty("user.date.format", getAppProperty("be0.2"));
			}
		    } catch (Exception e) {
		    }
		    saveUserProperties();
		} else {
		    try (FileInputStream fis_ = new FileInputStream(propPath_)) {
			userProperties.load(fis_);
		    } catch (Exception ignore_) {
		    }
		}
		// Data and import directory settings that no longer name an existing directory are
		// dropped, so lookups fall back to the bundle defaults.
		removeInvalidDir("user.data.dir");
		removeInvalidDir("user.import.dir");
	    }
	} else {
	    throw new MessageBase("ap is null");
	}
    }

    public final Properties getUserProperties() {
	return userProperties;
    }

    public final synchronized boolean isNotInitialised() {
	return (appProperties == null || userProperties == null);
    }

    /**
     * Returns true only after a successful write. Properties.store writes just the entries set in
     * this table, so bundle defaults never reach the file.
     */
    public final synchronized boolean saveUserProperties() {
	if (getBoolProperty("user.prop.dir.valid") && userProperties != null) {
	    try (FileOutputStream fos_ = new FileOutputStream(getUserPropertiesPath())) {
		userProperties.store(fos_, getAppProperty("ap5") + " - user properties");
		return true;
	    } catch (Exception ignore_) {
	    }
	}
	return false;
    }

    /**
     * Keeps the entry only when it names an existing directory. When getProperty returns null the
     * remove has nothing to take out.
     */
    private void removeInvalidDir(String dirProp) {
	String dirPath_;
	if ((dirPath_ = userProperties.getProperty(dirProp)) == null) {
	    userProperties.remove(dirProp);
	} else {
	    File f_;
	    if (!(f_ = new File(dirPath_)).exists() || !(f_.isDirectory())) {
		userProperties.remove(dirProp);
	    }
	}
    }

    public final void markDirty(boolean b_) {
	dirty = true;
    }

    public final boolean isDirty() {
	return dirty;
    }

    public final void lock(boolean b_) {
	locked = b_;
    }

    public final boolean isLocked() {
	return locked;
    }

    /**
     * For example, with ap7 "Tool" and ap7.1 "true" this gives "ToolPro". With neither edition
     * flag set it gives plain "Tool".
     */
    public final String getFullProductName() {
	return getAppProperty("ap7") + getEditionSuffix();
    }

    public final String getFullProductNameLower() {
	return (getAppProperty("ap7") + getEditionSuffix()).toLowerCase();
    }

    public static String getProductBase() {
	return getAppProperty("ap7");
    }

    /**
     * True when either edition flag ap7.1 or ap7.1.1 is "true".
     */
    public final boolean isProOrLite() {
	return getEditionName() == "Pro" || getEditionName() == "Lite";
    }

    /**
     * False when no licence manager is registered under "PROP_LK_LK", or when its bundled name is
     * blank after trimming.
     */
    public final boolean hasLicenceKey() {
	LicenseManager lm_ = (LicenseManager) get("PROP_LK_LK");
	if (lm_ == null) {
	    return false;
	}
	return !"".equals(lm_.getBundledName().trim());
    }

    /**
     * ap7.1 is checked first, so it wins when both flags are "true".
     */
    public final String getEditionName() {
	if (getBoolProperty("ap7.1")) {
	    return "Pro";
	} else if (getBoolProperty("ap7.1.1")) {
	    return "Lite";
	}
	return "Free";
    }

    private String getEditionSuffix() {
	if (getBoolProperty("ap7.1")) {
	    return "Pro";
	} else if (getBoolProperty("ap7.1.1")) {
	    return "Lite";
	}
	return "";
    }

    public static String getAppTitle() {
	return getAppProperty("ap9");
    }

    public static String getAppVersion() {
	return getAppProperty("ap9.1");
    }

    /**
     * Returns a one-letter code for the current licence state.
     */
    public final String getLicenceCode() {
	LicenseManager lm_ = (LicenseManager) get("PROP_LK_LK");
	if (lm_ == null) {
	    return "K";
	}
	// Order matters: the combined activated-and-trial case must be tested before either alone. For
	// example, an activated manager without an active trial yields "R", and "F" is reached only
	// when no earlier test matched and the edition is neither Pro nor Lite.
	if (lm_.isTrialActive() && lm_.isActivated()) {
	    return "C";
	}
	if (lm_.isActivated()) {
	    return "R";
	}
	if (lm_.isTrialActive()) {
	    return "c";
	}
	if (lm_.hasStatus()) {
	    return "X";
	}
	if (lm_.isTrialExpired()) {
	    return "T";
	}
	if (!isProOrLite()) {
	    return "F";
	}
	return "U";
    }

    /**
     * Joins code, type, two id-keyed integers and the owner with "-". With no licence manager and
     * unset ids the result is "K-0-0-0-".
     */
    public final String getLicenceSummary() {
	StringBuilder bld = new StringBuilder();
	bld.append(getLicenceCode()).append("-").append(getLicenceType()).append("-");
	bld.append(getIntIdProperty("app.0", getAppProperty("up4"))).append("-");
	bld.append(getIntIdProperty("app.0", getAppProperty("up5"))).append("-");
	LicenseManager lm_ = (LicenseManager) get("PROP_LK_LK");
	bld.append(lm_ == null ? "" : lm_.getOwner());
	return bld.toString();
    }

    /**
     * The days-elapsed count from the licence manager, or 0 without one.
     */
    public final int getLicenceType() {
	LicenseManager lm_ = (LicenseManager) get("PROP_LK_LK");
	if (lm_ == null) {
	    return 0;
	}
	return lm_.getDaysElapsed();
    }

    /**
     * Matches the lowercased os.name prefix, so any "Windows ..." name counts. isMac and isSolaris
     * do the same with "mac" and "sunos".
     */
    public static final boolean isWindows() {
	String os_ = System.getProperty("os.name").toLowerCase();
	if (os_ == null) {
	    return false;
	}
	return os_.startsWith("win");
    }

    public static final boolean isMac() {
	String os_ = System.getProperty("os.name").toLowerCase();
	if (os_ == null) {
	    return false;
	}
	return os_.startsWith("mac");
    }

    public static final boolean isSolaris() {
	String os_ = System.getProperty("os.name").toLowerCase();
	if (os_ == null) {
	    return false;
	}
	return os_.startsWith("sunos");
    }

    /**
     * macOS keeps its own look-and-feel setting under a separate user key.
     */
    public static final String getLafKey() {
	if (isMac()) {
	    return "user.laf.mac";
	}
	return "user.laf";
    }

    /**
     * 0 asks for the system look and feel and falls back to the cross-platform one. Any other
     * value goes straight to cross-platform. If both fail, the current look and feel stays.
     */
    public static final void setLookAndFeel(int laf_) {
	try {
	    if (laf_ == 0) {
		try {
		    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		    UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		}
	    } else {
		UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
	    }
	} catch (UnsupportedLookAndFeelException ignore_) {
	} catch (ClassNotFoundException ignore_) {
	} catch (InstantiationException ignore_) {
	} catch (IllegalAccessException ignore_) {
	}
    }

    /*
     * Date Formats
     */
    public static void loadDateFormats() {
	// Reads be1.0/be0.0, be1.1/be0.1 and so on, stopping at the first index where either is
	// missing. For example, if be1.2 is absent the list has two entries even if be1.3 exists.
	// Before app properties load the array is empty.
	boolean more_ = true;
	int count_ = 0;
	ArrayList formats_ = new ArrayList();
	while (more_) {
	    String lvStr_ = getAppProperty("be1" + "." + count_);
	    String vStr_ = getAppProperty("be0" + "." + count_);
	    if (lvStr_ != null && vStr_ != null) {
		formats_.add(new ComboItem(lvStr_, vStr_));
	    } else {
		more_ = false;
	    }
	    ++count_;
	}
	localeDateFormats = (ComboItem[]) formats_.toArray(new ComboItem[formats_.size()]);
    }

    public static ComboItem[] getDateFormats() {
	return localeDateFormats;
    }

    /**
     * Matches on the pattern value, not the label. Requires loadDateFormats to have run, since the
     * array is read unguarded.
     */
    public static ComboItem findDateFormat(String dfStr) {
	if (dfStr == null) return null;
	for (int i = 0; i < localeDateFormats.length; ++i) {
	    if (dfStr.equals(localeDateFormats[i].getValue())) {
		return localeDateFormats[i];
	    }
	}
	return null;
    }

    public synchronized static String getDateFormatPattern() {
	return dateFormatPattern;
    }

    /**
     * A missing user pattern (NullPointerException) or an invalid one (IllegalArgumentException)
     * falls back to the first loaded format and writes it back as the user setting. That fallback
     * needs loadDateFormats to have produced at least one entry.
     */
    public final void initDateFormats() {
	String dfStr_ = getUserProperty("user.date.format");
	try {
	    dateFormat = new SimpleDateFormat(dfStr_);
	} catch (NullPointerException e) {
	    dateFormat = new SimpleDateFormat(localeDateFormats[0].getValue());
	    setUserProperty("user.date.format", localeDateFormats[0].getValue());
	} catch (IllegalArgumentException e) {
	    dateFormat = new SimpleDateFormat(localeDateFormats[0].getValue());
	    setUserProperty("user.date.format", localeDateFormats[0].getValue());
	}
	dateFormat.setLenient(false);
	// Cloned before the GMT zone is set, so displayed dates use the default zone while stored
	// dates use GMT.
	displayDateFormat = (DateFormat) dateFormat.clone();
	dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	ComboItem ci_;
	// The label of the matching list entry becomes the template for parseDate. A user pattern not
	// in the list leaves an empty template.
	if ((ci_ = findDateFormat(getUserProperty("user.date.format"))) == null) {
	    dateFormatPattern = "";
	} else {
	    dateFormatPattern = ci_.getLabel();
	}
    }

    public static synchronized DateFormat getDateFormat() {
	return dateFormat;
    }

    /**
     * Synchronized on the class because SimpleDateFormat instances are not safe for concurrent use
     * and these ones are shared.
     */
    public static synchronized String formatDate(java.util.Date d_) {
	return dateFormat.format(d_);
    }

    public static synchronized String formatDateMillis(long d_) {
	return formatDate(new Date(d_));
    }

    public static synchronized String formatDisplayDate(java.util.Date d_) {
	return displayDateFormat.format(d_);
    }

    /**
     * Validates the text against the label template before parsing. Text of another length is
     * first reshaped by DateUtil.normalizeDate and must then match the template's length. Each
     * template letter d, D, m, M, y or Y needs a digit and every other character must match
     * exactly. For example, with template "dd/mm/yyyy", a '-' as the third character fails with
     * "Invalid Character at position 3".
     */
    public static synchronized java.util.Date parseDate(String dateTxt_) throws ParseException {
	java.util.Date d_;
	String normDateTxt_;
	char d2_;
	char dateFmtChar_;
	String dateFmtTxt_ = getDateFormatPattern();
	if (dateTxt_ == null) {
	    throw new ParseException("dateTxt null", 0);
	}
	if (dateFmtTxt_ == null) {
	    throw new ParseException("dateFmtTxt null", 0);
	}
	if (dateTxt_.length() != dateFmtTxt_.length()) {
	    normDateTxt_ = DateUtil.normalizeDate(dateTxt_, dateFmtTxt_);
	    if (normDateTxt_.length() != dateFmtTxt_.length()) {
		throw new ParseException("Wrong number of characters", 0);
	    }
	    dateTxt_ = normDateTxt_;
	}
	for (int i = 0; i < dateFmtTxt_.length(); ++i) {
	    d2_ = dateTxt_.charAt(i);
	    switch (dateFmtTxt_.charAt(i)) {
		case 'd':
		case 'D':
		case 'm':
		case 'M':
		case 'y':
		case 'Y':
		    if (!Character.isDigit(d2_)) {
			throw new ParseException("Invalid Number at position " + (i + 1) + ". Found " + d2_ + " Expecting " + dateFmtTxt_.charAt(i), i);
		    }
		    break;
		default:
		    dateFmtChar_ = dateFmtTxt_.charAt(i);
		    if (dateFmtChar_ != d2_) {
			throw new ParseException("Invalid Character at position " + (i + 1) + ". Found " + d2_ + " Expecting " + dateFmtChar_, i);
		    }
	    }
	}
	// The final parse uses the non-lenient GMT format, so out-of-range field values are still
	// rejected here.
	d_ = getDateFormat().parse(dateTxt_);
	return d_;
    }

    /*
     * Percentages
     */
    public final void initPercentFormats() {
	// Uses the user.language locale, which must be set because Locale rejects a null language. The
	// first characters of the thousands and decimal separator settings override the locale's
	// symbols. For example, with 3 decimals in an English locale, 0.12345 formats as "12.345%". A
	// missing or unparsable decimals setting becomes 3 and is written back; the precise variant
	// always uses 6.
	int precision_;
	String sp_;
	Locale loc_;
	loc_ = new Locale(getUserProperty("user.language"));
	percentFormat = (DecimalFormat) NumberFormat.getPercentInstance(loc_);
	DecimalFormatSymbols dfs_ = percentFormat.getDecimalFormatSymbols();
	if ((sp_ = getUserProperty("user.number.thousands.sp")) != null && sp_.length() > 0) {
	    dfs_.setGroupingSeparator(sp_.toCharArray()[0]);
	}
	if ((sp_ = getUserProperty("user.number.decimal.sp")) != null && sp_.length() > 0) {
	    dfs_.setDecimalSeparator(sp_.toCharArray()[0]);
	}
	percentFormat.setDecimalFormatSymbols(dfs_);
	try {
	    precision_ = Integer.parseInt(getUserProperty("user.number.percent.decimals"));
	} catch (Exception e) {
	    precision_ = 3;
	    setUserProperty("user.number.percent.decimals", String.valueOf(precision_));
	}
	percentFormat.setMinimumFractionDigits(precision_);
	percentFormat.setMaximumFractionDigits(precision_);
	precisePercentFormat = (DecimalFormat) NumberFormat.getPercentInstance(loc_);
	precisePercentFormat.setDecimalFormatSymbols(dfs_);
	precisePercentFormat.setMinimumFractionDigits(3 + 3);
	precisePercentFormat.setMaximumFractionDigits(3 + 3);
	
	}

    /*
     * Numbers
     */
    public final void initNumberFormats() {
	// Unlike the percent formats, these start from the default locale rather than user.language. A
	// missing or unparsable decimals setting becomes 2 and is written back.
	int precision_;
	String sp_;
	numberFormat = new DecimalFormat();
	DecimalFormatSymbols dfs_ = numberFormat.getDecimalFormatSymbols();
	if ((sp_ = getUserProperty("user.number.thousands.sp")) != null && sp_.length() > 0) {
	    dfs_.setGroupingSeparator(sp_.toCharArray()[0]);
	}
	if ((sp_ = getUserProperty("user.number.decimal.sp")) != null && sp_.length() > 0) {
	    dfs_.setDecimalSeparator(sp_.toCharArray()[0]);
	}
	numberFormat.setDecimalFormatSymbols(dfs_);
	try {
	    precision_ = Integer.parseInt(getUserProperty("user.number.decimals"));
	} catch (Exception e) {
	    precision_ = 2;
	    setUserProperty("user.number.decimals", String.valueOf(precision_));
	}
	numberFormat.setMinimumFractionDigits(precision_);
	numberFormat.setMaximumFractionDigits(precision_);
	negativeNumberFormat = new DecimalFormat();
	negativeNumberFormat.setDecimalFormatSymbols(dfs_);
	negativeNumberFormat.setMinimumFractionDigits(precision_);
	negativeNumberFormat.setMaximumFractionDigits(precision_);
	// Swaps the sign affixes, so positive values print with the minus sign and negative values
	// without it. With default affixes and 2 decimals, 5 formats as "-5.00" and -5 as "5.00".
	negativeNumberFormat.setPositivePrefix(numberFormat.getNegativePrefix());
	negativeNumberFormat.setPositiveSuffix(numberFormat.getNegativeSuffix());
	negativeNumberFormat.setNegativePrefix(numberFormat.getPositivePrefix());
	negativeNumberFormat.setNegativeSuffix(numberFormat.getPositiveSuffix());
	preciseNumberFormat = new DecimalFormat();
	preciseNumberFormat.setDecimalFormatSymbols(dfs_);
	preciseNumberFormat.setMinimumFractionDigits(3 + 3);
	preciseNumberFormat.setMaximumFractionDigits(3 + 3);
	preciseSignedFormat = new DecimalFormat();
	preciseSignedFormat.setDecimalFormatSymbols(dfs_);
	preciseSignedFormat.setMinimumFractionDigits(3 + 3);
	preciseSignedFormat.setMaximumFractionDigits(3 + 3);
	// Copies the swapped affixes, so this format also flips the displayed sign, but with 6
	// decimals.
	preciseSignedFormat.setPositivePrefix(negativeNumberFormat.getPositivePrefix());
	preciseSignedFormat.setPositiveSuffix(negativeNumberFormat.getPositiveSuffix());
	preciseSignedFormat.setNegativePrefix(negativeNumberFormat.getNegativePrefix());
	preciseSignedFormat.setNegativeSuffix(negativeNumberFormat.getNegativeSuffix());
    }
    public static synchronized NumberFormat getNumberFormat() {
	return numberFormat;
    }

    public static synchronized String formatNumber(double d_) {
	return numberFormat.format(d_);
    }

    /**
     * NumberFormat.parse reads from the start and stops at the first character it cannot use, so
     * "1.5x" yields 1.5. Text with no leading number throws ParseException.
     */
    public static synchronized double parseNumber(String doubleTxt_) throws ParseException {
	double dv_;
	if (doubleTxt_ == null) {
	    throw new ParseException("doubleTxt null", 0);
	}
	dv_ = getNumberFormat().parse(doubleTxt_).doubleValue();
	return dv_;
    }

    /**
     * Zero, including -0.0, goes through the plain format so that it never shows a sign. The
     * swapped format would print 0.0 as "-0.00".
     */
    public static synchronized String formatSignedNumber(double d_) {
	if (isZero(d_)) {
	    return numberFormat.format(0.0);
	}
	return negativeNumberFormat.format(d_);
    }

    public static synchronized double parseSignedNumber(String doubleTxt_) throws ParseException {
	double dv_;
	if (doubleTxt_ == null) {
	    throw new ParseException("doubleTxt null", 0);
	}
	// Parses with the swapped affixes, so "-5.00" reads as 5 and "5.00" as -5. A zero result is
	// returned as plain 0 to drop -0.0.
	if (isZero(dv_ = negativeNumberFormat.parse(doubleTxt_).doubleValue())) {
	    return 0;
	}
	return dv_;
    }

    /**
     * Returns 0 for either zero so that the result is never -0.0.
     */
    public static double negate(double d_) {
	if (isZero(d_)) {
	    return 0;
	}
	return -d_;
    }

    /**
     * Exact comparison with no tolerance: 1e-300 is not zero.
     */
    public static boolean isZero(double d_) {
	if (Math.abs(d_) == 0) {
	    return true;
	}
	return false;
    }

    public static boolean isNegative(double d_) {
	if (d_ < 0) {
	    return true;
	}
	return false;
    }

    public static boolean isPositive(double d_) {
	if (d_ > 0) {
	    return true;
	}
	return false;
    }

    /**
     * NaN is not negative, so it counts as non-negative here.
     */
    public static boolean isNonNegative(double d_) {
	if (!isNegative(d_)) {
	    return true;
	}
	return false;
    }

    /**
     * The bundle base name comes from ap17. The "a" pattern is a placeholder that formatMessage
     * and formatIdMessage replace on every call.
     */
    public final void initMessages() {
	Locale loc_ = new Locale(getUserProperty("user.language"));
	messageBundle = ResourceBundle.getBundle(getAppProperty("ap17"), loc_);
	messageFormat = new MessageFormat("a", loc_);
    }

    /**
     * Keeps the given set as the default and builds an unmodifiable copy that also contains Enter.
     * The mode is read only here, so a later change to user.forward.keys takes effect only after
     * another call.
     */
    public final void setForwardKeys(Set set_) {
	defaultForwardKeys = set_;
	appForwardKeys = new HashSet<>();
	Iterator it_ = set_.iterator();
	while (it_.hasNext()) {
	    appForwardKeys.add(it_.next());
	}
	appForwardKeys.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_ENTER, 0));
	appForwardKeys = Collections.unmodifiableSet(appForwardKeys);
	forwardKeysMode = getUserProperty("user.forward.keys");
    }

    /**
     * Any mode other than "App", including null, gives the default set.
     */
    public static Set getForwardKeys() {
	if ("App".equals(forwardKeysMode)) return appForwardKeys;
	else return defaultForwardKeys;
    }

    /*
     * File Dialog Keys
     */
    public final void initFileDialogKeys() {
	// Each filter is registered only when both its apfN.2 and apfN.3 properties exist. A missing
	// pair leaves whatever was already stored under that key.
	String key1_, key2_;
	key1_ = getAppProperty("apf1.2");
	key2_ = getAppProperty("apf1.3");
	if (key1_ != null && key2_ != null) {
	    put("PROP_AP_FD", new FileExtensionFilter(key1_, key2_));
	}
	key1_ = getAppProperty("apf2.2");
	key2_ = getAppProperty("apf2.3");
	if (key1_ != null && key2_ != null) {
	    put("PROP_AP_FDI", new FileExtensionFilter(key1_, key2_));
	}
	key1_ = getAppProperty("apf3.2");
	key2_ = getAppProperty("apf3.3");
	if (key1_ != null && key2_ != null) {
	    put("PROP_AP_FL", new FileExtensionFilter(key1_, key2_));
	}
	key1_ = getAppProperty("apf4.2");
	key2_ = getAppProperty("apf4.3");
	if (key1_ != null && key2_ != null) {
	    put("PROP_AP_FT", new FileExtensionFilter(key1_, key2_));
	}
	key1_ = getAppProperty("apf5.2");
	key2_ = getAppProperty("apf5.3");
	if (key1_ != null && key2_ != null) {
	    put("PROP_AP_FC", new FileExtensionFilter(key1_, key2_));
	}
    }

    /**
     * All three types go into the full map. The display map holds only those whose getDisplay is
     * true. Entries are keyed by criteria ID, so two types with the same ID would keep just the
     * last.
     */
    public final void initCriteriaTypes() {
	CriteriaType t1_ = new Contains(this);
	CriteriaType t2_ = new DoesNotContain(this);
	CriteriaType t3_ = new Equals(this);
	criteriaTypes = new CriteriaTypeMap();
	criteriaTypes.put(t1_.getCriteriaID(), t1_);
	criteriaTypes.put(t2_.getCriteriaID(), t2_);
	criteriaTypes.put(t3_.getCriteriaID(), t3_);
	displayCriteriaTypes = new CriteriaTypeMap();
	if (t1_.getDisplay()) displayCriteriaTypes.put(t1_.getCriteriaID(), t1_);
	if (t2_.getDisplay()) displayCriteriaTypes.put(t2_.getCriteriaID(), t2_);
	if (t3_.getDisplay()) displayCriteriaTypes.put(t3_.getCriteriaID(), t3_);
    }
    public static CriteriaTypeMap getCriteriaTypes() {
	return criteriaTypes;
    }
    public static CriteriaTypeMap getDisplayCriteriaTypes() {
	return displayCriteriaTypes;
    }

    /**
     * Resolves the message key through id.<context> and then appends "context.help". A missing
     * message comes back from getMessage as "", so the result is never null.
     */
    public static String getContextHelp(String context) {
	if ("".equals(context)) return "";
	String ret_ = getMessageById(context, "context.help");
	if (ret_ == null) return "";
	return ret_;
    }

    public final boolean hasContextHelp(String context) {
	if ("".equals(context)) return false;
	if (!"".equals(getContextHelp(context))) {
	    return true;
	}
	return false;
    }

    /**
     * The MenuBuilder must already be registered under "PROP_MS_AMS", or the action lookup fails.
     * The help context is set before the "MA_HCA" action fires, so the action sees it.
     */
    public final void triggerHelpAction(String context_, Boolean parentFlag) {
	MenuBuilder ms_ = (MenuBuilder) get("PROP_MS_AMS");
	HelpWindow.setContextHelp(this, context_, parentFlag);
	Action action_;
	(action_ = ms_.getActions().getAction("MA_HCA"))
		    .actionPerformed(new ActionEvent(this, hashCode(), ""));
    }

    /**
     * Creates a Help button (index 9) only when the source has help. F1 anywhere in the focused
     * window triggers the same action. Without help, the panel is untouched and the method returns
     * null.
     */
    public final JButton addHelpButton(StatusSource source_, JPanel p_) {
	JButton button_;
	button_ = null;
	if (source_.hasHelp()) {
	    DelegatingAction4 helpAction_;
	    (button_ = createButton(9)).addActionListener(helpAction_ = new DelegatingAction4(this, source_));
	    button_.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "helpBtn");
	    button_.getActionMap().put("helpBtn", helpAction_);
	}
	if (button_ != null) {
	    p_.add(button_);
	}
	return button_;
    }

    public final String getMetaProperty(String key) {
	if (metaProperties == null) {
	    return null;
	}
	return metaProperties.getProperty(key);
    }

    public synchronized static String getAppProperty(String key) {
	if (appProperties == null) {
	    return null;
	}
	return appProperties.getProperty(key);
    }

    /**
     * Returns 0 for a missing, empty or unloaded value; otherwise the first character.
     */
    public final synchronized char getCharProperty(String key) {
	if (appProperties == null) {
	    return 0;
	}
	char _c;
	try {
	    String v_;
	    if ((v_ = appProperties.getProperty(key)) != null && v_.length() > 0) {
		_c = v_.toCharArray()[0];
	    } else {
		_c = 0;
	    }
	} catch (Exception e) {
	    _c = 0;
	}
	return _c;
    }

    /**
     * Missing, unparsable and genuinely 0 values all return 0, so callers cannot tell them apart.
     * getLongProperty behaves the same way.
     */
    public final synchronized int getIntProperty(String key) {
	if (appProperties == null) {
	    return 0;
	}
	String val_;
	if ((val_ = appProperties.getProperty(key)) == null) {
	    return 0;
	}
	int _i;
	try {
	    _i = Integer.parseInt(val_);
	} catch (Exception e) {
	    _i = 0;
	}
	return _i;
    }
    
    public final synchronized long getLongProperty(String key) {
	if (appProperties == null) {
	    return 0;
	}
	String val_;
	if ((val_ = appProperties.getProperty(key)) == null) {
	    return 0;
	}
	long _l;
	try {
	    _l = Long.parseLong(val_);
	} catch (Exception e) {
	    _l = 0;
	}
	return _l;
    }

    /**
     * Only the exact lowercase "true" counts; "TRUE" or "yes" give false.
     */
    public final synchronized boolean getBoolProperty(String key) {
	if (appProperties == null) {
	    return false;
	}
	return "true".equals(appProperties.getProperty(key));
    }

    public final boolean isFalseProperty(String key) {
	if (!getBoolProperty(key)) {
	    return true;
	}
	return false;
    }

    public final boolean isTrueUserProperty(String key) {
	return "true".equals(getUserProperty(key));
    }

    public final boolean isTrueIdProperty(String key, String id) {
	return "true".equals(getIdProperty(key, id));
    }

    /**
     * The stored key is the value of id.<key> followed by id. For example, if id.w is "col.w." and
     * id is "3", "col.w.3" is removed.
     */
    public final synchronized void removeIdProperty(String key, String id) {
	if (userProperties == null) return;
	if (id == null) return;
	key = getIdValue(key);
	userProperties.remove(key + id);
    }

    /**
     * Finds values from the user file first and then the bundle defaults through the Properties
     * fallback table.
     */
    public final synchronized String getUserProperty(String key) {
	return getPropertyFrom(userProperties, key); 
    }

    private synchronized String getPropertyFrom(Properties src, String key) {
	if (src == null) {
	    return null;
	}
	return src.getProperty(key);
    }

    /**
     * Maps a short id name to the key prefix held in the application property "id." plus that
     * name.
     */
    public static String getIdValue(String idId) {
	return getAppProperty("id" + "." + idId);
    }

    public final String getIdProperty(String key, String id) {
	return getIdPropertyFrom(userProperties, key, id);
    }

    public final String getIdPropertyFrom(Properties src, String key, String id) {
	key = getIdValue(key);
	return getPropertyFrom(src, key + id);
    }

    /**
     * The default applies only when neither the user file nor the bundle defaults define the key.
     */
    public final String getUserPropertyOrDefault(String key, String def) {
	String val;
	if ((val = getUserProperty(key)) == null) {
	    val = def;
	}
	return val;
    }

    public final int getIntIdProperty(String key, String id) {
	return parseIntIdProperty(userProperties, key, id);
    }

    /**
     * Any failure, including a missing value, gives 0. The long and double variants behave the
     * same way, giving 0 and 0.0.
     */
    public final int parseIntIdProperty(Properties src, String key, String id) {
	int _i;
	try {
	    _i = Integer.parseInt(getIdPropertyFrom(src, key, id));
	} catch (Exception e) {
	    _i = 0;
	}
	return _i;
    }

    public final int getIntUserProperty(String key) {
	return parseIntProperty(userProperties, key);
    }

    private int parseIntProperty(Properties src, String key) {
	int _i;
	try {
	    _i = Integer.parseInt(getPropertyFrom(src, key));
	} catch (Exception e) {
	    _i = 0;
	}
	return _i;
    }
    
    public final long getLongIdProperty(String key, String id) {
	return parseLongIdProperty(userProperties, key, id);
    }

    private long parseLongIdProperty(Properties src, String key, String id) {
	long _l;
	try {
	    _l = Long.parseLong(getIdPropertyFrom(src, key, id));
	} catch (Exception e) {
	    _l = 0;
	}
	return _l;
    }


    public final double getDoubleIdProperty(String key, String id) {
	return parseDoubleIdProperty(userProperties, key, id);
    }

    private double parseDoubleIdProperty(Properties src, String key, String id) {
	double _d;
	try {
	    _d = Double.parseDouble(getIdPropertyFrom(src, key, id));
	} catch (Exception e) {
	    _d = 0.0;
	}
	return _d;
    }

    public final double getDoubleUserProperty(String key) {
	return parseDoubleProperty(userProperties, key);
    }

    private double parseDoubleProperty(Properties src, String key) {
	double _d;
	try {
	    _d = Double.parseDouble(getPropertyFrom(src, key));
	} catch (Exception e) {
	    _d = 0.0;
	}
	return _d;
    }

    /**
     * Reads back what setPropertyChar wrote: an empty value returns 0, otherwise the first
     * character.
     */
    public final char getCharIdPropertyFrom(Properties src, String key, String id) {
	char _c;
	try {
	    String v_;
	    if ((v_ = getIdPropertyFrom(src, key, id)) != null && v_.length() > 0) {
		_c = v_.toCharArray()[0];
	    } else {
		_c = 0;
	    }
	} catch (Exception e) {
	    _c = 0;
	}
	return _c;
    }

    /**
     * Changes only memory; saveUserProperties or an immediate store must follow for the value to
     * reach the file. setUserPropertyQuiet does exactly the same.
     */
    public final void setUserProperty(String key, String val) {
	storeProperty(userProperties, key, val, false);
    }

    /**
     * With immediate set, the whole user file is rewritten after the change.
     */
    public final void setIdProperty(String key, String id, String val, boolean immediate) {
	storeIdProperty(userProperties, key, id, val, immediate);
    }

    private void storeIdProperty(Properties dest, String key, String id, String val, boolean immediate) {
	key = getIdValue(key);
	storeProperty(dest, key + id, val, immediate);
    }

    public final void setIdPropertyString(String key, String id, String val) {
	setPropertyValue(userProperties, key, id, val);
    }

    public final void setPropertyValue(Properties dest, String key, String id, String val) {
	key = getIdValue(key);
	storeProperty(dest, key + id, val, false);
    }

    public final void setIdLongProperty(String key, String id, long val) {
	setPropertyLong(userProperties, key, id,val);
    }
    
    public final void setPropertyLong(Properties dest, String key, String id, long val) {
	String valStr_;
	try {
	    valStr_ = String.valueOf(val);
	} catch (Exception e) {
	    valStr_ = "0";
	}
	setPropertyValue(dest, key, id, valStr_);
    }

    public final void setIdCharProperty(String key, String id, char val) {
	setPropertyChar(userProperties, key, id, val);
    }

    /**
     * A 0 char is stored as "", which getCharIdPropertyFrom reads back as 0, so the value survives
     * a round trip.
     */
    public final void setPropertyChar(Properties dest, String key, String id, char val) {
	String valStr_;
	try {
	    if (val == 0) {
		valStr_ = "";
	    } else {
		valStr_ = String.valueOf(val);
	    }
	} catch (Exception e) {
	    valStr_ = "";
	}
	setPropertyValue(dest, key, id, valStr_);
    }

    public final void setIdBoolProperty(String key, String id, boolean val) {
	setPropertyValue(userProperties, key, id, (val ? "true" : "false"));
    }

    public final void setUserPropertyQuiet(String key, String val) {
	storeProperty(userProperties, key, val, false);
    }

    /**
     * A null value is stored as "". A null table or key skips the change, but an immediate request
     * still saves the file.
     */
    private synchronized void storeProperty(Properties dest, String key, String val, boolean immediate) {
	if (dest != null && key != null) {
	    dest.setProperty(key, (val == null) ? "" : val);
	}
	if (immediate) {
	    saveUserProperties();
	}
    }

    /**
     * Returns "" when the bundle is not yet loaded or the key is missing, so callers never receive
     * null.
     */
    public static String getMessage(String key) {
	try {
	    return messageBundle.getString(key);
	} catch (Exception e) {
	    return "";
	}
    }

    /**
     * Synchronized on the class because the single shared MessageFormat is re-patterned on every
     * call. For example, "Saved {0} of {1}" with {"2", "5"} gives "Saved 2 of 5". A bad pattern
     * yields "".
     */
    public synchronized static String formatMessage(String key, String[] vals) {
	try {
	    messageFormat.applyPattern(getMessage(key));
	    return messageFormat.format(vals);
	} catch (Exception e) {
	    return "";
	}
    }

    /**
     * The message key is the value of id.<key> followed by idId.
     */
    public static String getMessageById(String key, String idId) {
	key = getIdValue(key);
	return getMessage(key + idId);
    }

    public final String formatIdMessage(String key, String idId, String[] vals) {
	// the same lock as formatMessage: both use the one shared messageFormat
	synchronized (AppSettings.class) {
	try {
	    messageFormat.applyPattern(getMessageById(key, idId));
	    return messageFormat.format(vals);
	} catch (Exception e) {
	    return "";
	}
	}
    }

    /*
     * Shortcut keys
     */
    public static int getMenuShortcutMask() {
	// The platform's menu accelerator modifier mask from the default Toolkit.
	return Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
    }
    public static int getMenuShortcutMaskPlusOne() {
	return getMenuShortcutMask() + 1;
    }

    /*
     * Labels
     */
    public final JLabel createLabel(String key, String idId, JComponent target_) {
	return configureLabel(null, key, idId, target_);
    }

    /**
     * Text comes from the ".txt" message and the mnemonic from the ".mnc" message. A zero key code
     * sets neither a mnemonic nor the label's target. The label keeps its own preferred width but
     * takes the target's preferred height, so target must not be null.
     */
    public final JLabel configureLabel(JLabel lb_, String key, String idId, JComponent target) {
	if (lb_ == null) {
	    lb_ = new JLabel();
	}
	lb_.setText(getMessageById(key, idId + ".txt"));
	String mnemonicId_;
	int mnemonic_;
	mnemonicId_ = idId + ".mnc";
	if ((mnemonic_ = ActionManager.mnemonicKeyCode(getMessageById(key, mnemonicId_))) != 0) {
	    lb_.setDisplayedMnemonic(mnemonic_);
	    lb_.setLabelFor(target);
	}
	lb_.setPreferredSize(new Dimension((int) lb_.getPreferredSize().getWidth(), (int) target.getPreferredSize().getHeight()));
	return lb_;
    }

    /*
     * Button icons
     */
    public final ImageIcon loadButtonIcon(String file_) {
	// The icon path is ap18 followed by the file name, resolved on the classpath. Any failure
	// while building the icon returns null instead of throwing.
	String imgPath_ = getAppProperty("ap18") + file_;
	try {
	    return new ImageIcon(classLoader.getResource(imgPath_));
	} catch (Exception e) {
	    return null;
	}
    }

    /**
     * Must run before createButton, or every button falls back to a text-only label showing the
     * raw key.
     */
    public final void loadButtonIcons() {
	int n_ = buttonIconFiles.length;
	buttonIcons = new ImageIcon[n_];
	for (int i = 0; i < n_; ++i) {
	    buttonIcons[i] = loadButtonIcon(buttonIconFiles[i]);
	}
    }

    /**
     * Valid indexes run from 0 to 24. If the label lookup or icon access throws, the button shows
     * the raw label key without an icon.
     */
    public final JButton createButton(int i) {
	JButton b_;
	try {
	    b_ = new JButton(getMessage(buttonLabelKeys[i]), buttonIcons[i]);
	} catch (Exception e) {
	    b_ = new JButton(buttonLabelKeys[i]);
	}
	return b_;
    }

    public final ImageIcon getButtonIcon(int i) {
	return buttonIcons[i];
    }

    /**
     * Builds a throwaway button just to read its label, so it has the same fallback as
     * createButton.
     */
    public final String getButtonText(int i) {
	return createButton(i).getText();
    }

    /**
     * Puts flagCode under its own name in the map when the licence code equals unlicensedCode.
     * Nothing here removes it again.
     */
    public final void applyLicenceFlag() {
	if (unlicensedCode.equals(getLicenceCode())) {
	    put(flagCode, flagCode);
	}
    }
}
