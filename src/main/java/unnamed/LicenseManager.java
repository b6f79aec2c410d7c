/*
 * Tracks the application's license state using two profiles: one bundled as a serialized classpath
 * resource, and one per-user profile read from and written back to a file in the user properties
 * directory. init must run first; it builds the token validator, loads both profiles and gives a
 * user profile with no owner a fresh label. verifyLicense then checks the bundled profile against
 * application properties and may create or refresh the user profile from it. Display getters read
 * the active profile, which is user data if its lk9.0 is "Yes" and otherwise bundled data if that
 * is "Yes"; with neither they return fixed defaults. Activation methods validate key parts through
 * TokenBuilder, store them in the user lk properties, persist through saveUserData and notify the
 * frame and menu builder kept in the context.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;

public final class LicenseManager {

    /**
     * Created by verifyLicense, which reads and changes all state through verifier.owner rather
     * than through this directly.
     */
    private OwnerHolder verifier;
    /**
     * Source of application and id properties, and holder of the frame ("PROP_FRM_AF") and menu
     * builder ("PROP_MS_AMS") that are notified after license changes.
     */
    AppSettings context;
    /**
     * Assigned only in init from the classpath resource; this class reads it but never saves it.
     */
    private ProfileSettings bundledData;
    /**
     * Null when the user file is absent, unreadable or holds another type; verifyLicense builds it
     * in that case. Most user getters return null, 0 or -1 while it is null.
     */
    private ProfileSettings userData;
    /**
     * Built at the start of init, so it exists even when loading the profiles fails; checkState
     * and isKeyValid answer false before that.
     */
    private TokenBuilder keyValidator;
    /**
     * Set only inside verifyLicense and read only through isBlocked.
     */
    private boolean blocked = false;
    /**
     * Used by loadBundledData to open the bundled profile resource.
     */
    private ClassLoader classLoader = this.getClass().getClassLoader();

    public LicenseManager(AppSettings context) {
        this.context = context;
    }

    /**
     * Loads the bundled profile, then the user profile if the user properties directory is valid.
     * A bundled load failure becomes SimpleNamedItem. An invalid directory becomes AccountPanel
     * after the bundled profile is already set. User-file problems only leave userData null.
     */
    public final void init() throws SimpleNamedItem, AccountPanel {
        keyValidator = new TokenBuilder(this);
        try {
            bundledData = loadBundledData(context);
        } catch (Exception e) {
            // On a first call the assignment above never completed, so bundledData is null and the
            // " ak=" branch is taken; the " alk=" branch appears only when init runs again with
            // earlier data still present.
            throw new SimpleNamedItem(AppSettings.getAppProperty("fe32.2") + (bundledData == null ? " ak=" + bundledData : " alk=" + bundledData.getSetting("lk5")) + " " + e);
        }
        if (context.getBoolProperty("user.prop.dir.valid")) {
            String f = getPropFilePath();
            try {
                String str = f;
                // A missing path, a directory, an object of the wrong type or any read error
                // leaves userData null instead of failing init.
                if ((new File(str)).exists() && (new File(str)).isFile()) {
                    ObjectInputStream objectinputstream;
                    Object obj = (objectinputstream = new ObjectInputStream(new FileInputStream(f))).readObject();
                    objectinputstream.close();
                    if (obj instanceof app.SettingsBundle) {
                        userData = new ProfileSettings(context, (app.SettingsBundle) obj);
                        userData.getLkProperties();
                    } else {
                        userData = null;
                    }
                } else {
                    userData = null;
                }
            } catch (Exception e1) {
                userData = null;
            }
            // A loaded profile whose owner is null or empty gets a new token from keyValidator as
            // its label and is saved at once. A save failure is wrapped with the code "rPwCC.sU".
            if (userData != null && (getOwner() == null || "".equals(getOwner()))) {
                userData.setLabel(keyValidator.generateToken());
                try {
                    saveUserData();
                } catch (Exception e) {
                    throw AppException.wrap("rPwCC.sU", e);
                }
            }
        } else {
            throw new AccountPanel();
        }
    }

    public final boolean isBlocked() {
        return blocked;
    }

    public final ProfileSettings getUserData() {
        return userData;
    }

    /**
     * Copies every user lk property into the given Properties, adds act.i.* entries and encodes
     * the whole set with PropsCodec. Needs userData to be non-null and throws RuntimeException if
     * it has no lk properties.
     */
    private String buildInfo(Properties properties) {
        Properties lkProps;
        if ((lkProps = userData.getLkProperties()) == null) {
            throw new RuntimeException("gtEncSM uK.up null");
        }
        Enumeration enumeration = lkProps.propertyNames();
        while (enumeration.hasMoreElements()) {
            String s = (String) enumeration.nextElement();
            properties.setProperty(s, lkProps.getProperty(s));
        }

        // Each id-property value goes through nullToEmpty because Properties, being a Hashtable,
        // rejects null values with an exception.
        properties.setProperty("act.i.0", context.getLicenceCode());
        // Day count from getDaysElapsed, which is 0 when the up0 stamp is unset.
        properties.setProperty("act.i.1", (new Integer(getDaysElapsed())).toString());
        properties.setProperty("act.i.2", StringUtil.nullToEmpty(context.getIdProperty("app.0", AppSettings.getAppProperty("up4"))));
        properties.setProperty("act.i.3", StringUtil.nullToEmpty(context.getIdProperty("app.0", AppSettings.getAppProperty("up5"))));
        properties.setProperty("act.i.4", StringUtil.nullToEmpty(context.getIdProperty("app.0", AppSettings.getAppProperty("up1"))));
        properties.setProperty("act.i.5", StringUtil.nullToEmpty(context.getIdProperty("app.0", AppSettings.getAppProperty("up2"))));
        properties.setProperty("act.i.8", StringUtil.nullToEmpty(context.getIdProperty("app.0", AppSettings.getAppProperty("up0"))));
        properties.setProperty("act.i.9", StringUtil.nullToEmpty(context.getIdProperty("app.0", AppSettings.getAppProperty("up3"))));
        // The current time is recorded twice, as epoch milliseconds in act.i.10 and as Date text
        // in act.i.11.
        properties.setProperty("act.i.10", (new Long(System.currentTimeMillis())).toString());
        properties.setProperty("act.i.11", (new Date(System.currentTimeMillis())).toString());
        // String concatenation turns an absent system property into the text "null" rather than
        // failing, which matters for sun.os.patch.level on runtimes that lack it.
        properties.setProperty("act.i.6", "[" + System.getProperty("java.vendor") + "] [" + System.getProperty("java.runtime.version") + "]");
        properties.setProperty("act.i.7", "[" + System.getProperty("os.name") + "] [" + System.getProperty("os.arch") + "] [" + System.getProperty("os.version") + "] [" + System.getProperty("sun.os.patch.level") + "]");
        // dbacc is added only when context key "I" maps to "I" and a frame is stored. Any
        // exception, including a failed cast, is swallowed so the report is still encoded.
        try {
            if ("I".equals(context.get("I"))) {
                AppFrame appframe;
                if ((appframe = (AppFrame) context.get("PROP_FRM_AF")) != null) {
                    properties.setProperty("dbacc", appframe.getAppName());
                }
            }
        } catch (Exception e) {
        }
        return PropsCodec.encodeProperties(properties);
    }


    // === Query Methods ===

    public final String getSystemInfo() {
        // A fresh Properties each time, so the result holds only user lk properties plus the
        // act.i.* and optional dbacc entries.
        return buildInfo(new Properties());
    }

    /**
     * Reads lk3.1 from the bundled profile and returns "" when there is no bundled data or the
     * value is missing.
     */
    public final String getBundledName() {
        if (bundledData == null) {
            return "";
        }
        return StringUtil.nullToEmpty(bundledData.getSetting("lk3.1"));
    }

    /**
     * Same pattern as getBundledName, using lk2.3.
     */
    public final String getBundledCompany() {
        if (bundledData == null) {
            return "";
        }
        return StringUtil.nullToEmpty(bundledData.getSetting("lk2.3"));
    }

    /**
     * True when either profile's lk9.0 is exactly "Yes"; the comparison is case-sensitive.
     */
    public final boolean hasLicense() {
        return hasUserLicense() || hasBundledLicense();
    }

    private boolean hasUserLicense() {
        if (userData == null) {
            return false;
        }
        return "Yes".equals(userData.getSetting("lk9.0"));
    }

    /**
     * Returns false whenever the user license holds, so at most one of the two checks is true. For
     * example, with both profiles set to "Yes" only hasUserLicense answers true.
     */
    private boolean hasBundledLicense() {
        if (hasUserLicense()) {
            return false;
        }
        if (bundledData == null) {
            return false;
        }
        return "Yes".equals(bundledData.getSetting("lk9.0"));
    }

    /**
     * Gives the user profile precedence over the bundled one. Null here makes every getter below
     * return its built-in default.
     */
    private ProfileSettings getActiveData() {
        if (hasUserLicense()) {
            return userData;
        } else if (hasBundledLicense()) {
            return bundledData;
        }
        return null;
    }

    /**
     * Unlicensed installs default to true; otherwise the active profile's isOptionOne decides.
     */
    public final boolean isDisplayAllowed() {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return true;
        } else {
            return profilesettings.isOptionOne();
        }
    }

    public final String getAboutText() {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return "About";
        }
        String s = profilesettings.getSetting("lk9.0.1.2");
        if (s == null || "".equals(s)) {
            return "About";
        } else {
            return s;
        }
    }

    /**
     * Defaults to true when no profile carries a license.
     */
    public final boolean isAllowed() {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return true;
        } else {
            return profilesettings.isOptionTwo();
        }
    }

    /**
     * 0.25 is the value used when no profile carries a license.
     */
    public final double getOpacity() {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return 0.25D;
        } else {
            return profilesettings.getRate();
        }
    }

    /**
     * Defaults to true without an active profile.
     */
    public final boolean isSplashVisible() {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return true;
        } else {
            return profilesettings.isOptionThree();
        }
    }

    public final String getWebsiteLabel() {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return "Visit Our Website";
        }
        String s;
        if ((s = profilesettings.getSetting("lk9.0.3.2")) == null || "".equals(s)) {
            return "Visit Our Website";
        }
        return s;
    }

    public final String getWebsiteUrl() {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return "http://www.google.com.au/";
        }
        String s;
        if ((s = profilesettings.getSetting("lk9.0.3.3")) == null || "".equals(s)) {
            return "http://www.google.com.au/";
        }
        return s;
    }

    /**
     * -1 means no active profile, so callers must tell it apart from a real option value; the next
     * four getters follow the same rule.
     */
    public final int getTrialDays() {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return -1;
        }
        return profilesettings.getOptionA();
    }

    public final double getScore() {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return -1D;
        }
        return profilesettings.getOptionRate();
    }

    public final int getUsageCount() {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return -1;
        }
        return profilesettings.getOptionB();
    }

    public final int getLimit() {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return -1;
        }
        return profilesettings.getOptionC();
    }

    public final int getMaxCount() {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return -1;
        }
        return profilesettings.getOptionD();
    }

    /**
     * Delegates to getCellAlignment of the active profile and returns "" without one.
     */
    public final String getText(int i) {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return "";
        } else {
            return profilesettings.getCellAlignment(i);
        }
    }

    /**
     * Delegates to the active profile's getCellColor for the given pair of indexes.
     */
    public final String getTextRange(int i, int j) {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return "";
        }
        return profilesettings.getCellColor(i, j);
    }

    public final boolean isCellBold(int i, int j) {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return false;
        }
        return profilesettings.isCellBold(i, j);
    }

    /**
     * Maps both a missing profile and a null contact field to "".
     */
    public final String getEncodedValue(int i, int j) {
        ProfileSettings profilesettings;
        if ((profilesettings = getActiveData()) == null) {
            return "";
        }
        String s;
        if ((s = profilesettings.getContactField(i, j)) == null) {
            return "";
        } else {
            return s;
        }
    }

    // User data query methods

    public final int getDaysElapsed() {
        long l;
        if ((l = context.getLongIdProperty("app.0", AppSettings.getAppProperty("up0"))) == 0L) {
            return 0;
        }
        return DateUtil.daysBetween(l, System.currentTimeMillis());
    }

    /**
     * Next-due date of the user profile, or null without one; getDaysLeft dereferences it, so that
     * method needs user data.
     */
    public final Date getExpiryDate() {
        if (userData == null) {
            return null;
        } else {
            return userData.getNextDue();
        }
    }

    public final Date getLastCheckDate() {
        if (userData == null) {
            return null;
        } else {
            return userData.getLastDate();
        }
    }

    public final String getUserKey() {
        if (userData == null) {
            return null;
        } else {
            return userData.getSetting("lk5");
        }
    }

    /**
     * Distinguishes no user profile (null) from a missing lk10.1 (""); init treats both as an
     * owner that needs a label.
     */
    public final String getOwner() {
        if (userData == null) {
            return null;
        }
        if (userData.getSetting("lk10.1") == null) {
            return "";
        }
        return userData.getSetting("lk10.1");
    }

    /**
     * 0 without user data, otherwise the user profile's count.
     */
    public final int getUsageLimit() {
        if (userData == null) {
            return 0;
        } else {
            return userData.getCount();
        }
    }

    public final int getPermits() {
        if (userData == null) {
            return 0;
        } else {
            return userData.getSecondCount();
        }
    }

    /**
     * -1 without user data. validateKeyParts and validateSerialKey proceed only when this is 1, so
     * any other status makes key checks fail.
     */
    public final int getStatus() {
        if (userData == null) {
            return -1;
        } else {
            return userData.getModeSetting();
        }
    }

    public final Properties getUserProperties() {
        if (userData == null) {
            return null;
        } else {
            return userData.getSnProperties();
        }
    }

    public final Map getBundledMap() {
        if (bundledData == null) {
            return null;
        } else {
            return bundledData.getEntries();
        }
    }

    public final String getRegisteredName() {
        if (userData == null) {
            return null;
        } else {
            return userData.getSetting("lk8.0.1");
        }
    }

    /**
     * Unlike getBundledName this reads bundledData without a null check, so it needs init to have
     * loaded the bundled profile; the same holds for the next two getters.
     */
    public final String getSupportName() {
        if (bundledData.getSetting("lk8.0.s") == null) {
            return "";
        }
        return bundledData.getSetting("lk8.0.s");
    }

    public final String getSupportEmail() {
        if (bundledData.getSetting("lk8.0.e") == null) {
            return "";
        }
        return bundledData.getSetting("lk8.0.e");
    }

    public final String getSupportUrl() {
        if (bundledData.getSetting("lk8.0.v") == null) {
            return "";
        }
        return bundledData.getSetting("lk8.0.v");
    }

    public final String getLicenseKey() {
        if (userData == null) {
            return null;
        } else {
            return userData.getSetting("lk8.2");
        }
    }

    /**
     * Returns null without user data, "" when neither activation (state 1) nor registration (state
     * 0) holds, and otherwise message af6 with "1" when state 2 holds or "0" when it does not.
     */
    public final String getActivationFlag() {
        if (userData == null) {
            return null;
        }
        if (!checkState(1) && !checkState(0)) {
            return "";
        }
        if (checkState(2)) {
            return AppSettings.getMessageById("af6", "1");
        } else {
            return AppSettings.getMessageById("af6", "0");
        }
    }

    /**
     * Counts a 15-day window from the start of the day of the lk8.6 stamp written at activation.
     * For example, a stamp 3 days ago yields 15 - 3 = 12. It returns -1 when not activated, when
     * lk8.6 is missing or unparseable, or when the stamp lies in the future. The result is not
     * clamped, so it goes negative after day 15.
     */
    public final int getDaysLeftUntilTrial() {
        if (!checkState(1) || userData == null) {
            return -1;
        }
        Properties properties;
        if ((properties = userData.getLkProperties()) == null) {
            return -1;
        }
        long l;
        try {
            l = Long.parseLong(properties.getProperty("lk8.6"));
        } catch (Exception e) {
            return -1;
        }
        int i;
        if ((i = DateUtil.daysBetween(DateUtil.startOfDay(l), System.currentTimeMillis())) < 0) {
            return -1;
        }
        return 15 - i;
    }

    public final String getOrderNumber() {
        if (userData == null) {
            return null;
        } else {
            return userData.getSetting("lk8.3");
        }
    }

    /**
     * True only when status is 1, the seven-part key check fails and the three-part serial check
     * also fails.
     */
    public final boolean isTrialExpired() {
        if (getStatus() == 1) {
            if (!checkState(1) && !isKeyValid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the bundled profile has a nonzero count or second count; false when both are 0 or
     * there is no bundled data.
     */
    public final boolean isUnused() {
        if (bundledData == null) {
            return false;
        }
        if (bundledData.getCount() == 0 && bundledData.getSecondCount() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks lk8.1, lk8.2 and lk8.3 through validateSerialKey; a KeyException counts as invalid.
     */
    public final boolean isKeyValid() {
        if (keyValidator == null) {
            return false;
        }
        if (userData == null) {
            return false;
        }
        String s = userData.getSetting("lk8.1");
        String s1 = userData.getSetting("lk8.2");
        String s2 = userData.getSetting("lk8.3");
        try {
            return validateSerialKey(s, s1, s2);
        } catch (KeyException keyexception) {
        }
        return false;
    }

    /**
     * Requires registration or activation and also a non-empty lk8.7.3, which requestActivation
     * stamps.
     */
    public final boolean isRegisteredUser() {
        if (!checkState(1) && !checkState(0)) {
            return false;
        }
        if (userData != null) {
            if (!"".equals(StringUtil.nullToEmpty(userData.getSetting("lk8.7.3")))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public final boolean isTrialActive() {
        return checkState(0);
    }

    public final boolean isActivated() {
        return checkState(1);
    }

    public final boolean isLicensed() {
        return checkState(2);
    }

    /**
     * Type 0 means a non-empty lk8.0.1. Type 1 means the seven key parts pass validateKeyParts.
     * Type 2 means type 1 plus validateFullKey. Any other type reaches the RuntimeException only
     * after the key parts validate without a KeyException; a missing validator or user profile
     * returns false first.
     */
    private final boolean checkState(int i) {
        if (keyValidator == null) {
            return false;
        }
        if (userData == null) {
            return false;
        }
        if (i == 0) {
            if (userData.getSetting("lk8.0.1") != null && !"".equals(userData.getSetting("lk8.0.1"))) {
                return true;
            } else {
                return false;
            }
        }
        String s = userData.getSetting("lk8.1");
        String s1 = userData.getSetting("lk8.2");
        String s2 = userData.getSetting("lk8.3");
        String s3 = userData.getSetting("lk8.4");
        String s4 = userData.getSetting("lk8.5.1");
        String s5 = userData.getSetting("lk8.5.2");
        String s6 = userData.getSetting("lk8.5.3");
        boolean flag;
        try {
            // The argument order lk8.1, lk8.2, lk8.3, lk8.4, lk8.5.1-3 matches the order
            // activateWithProperties uses when it stores these parts.
            flag = validateKeyParts(s, s1, s2, s3, s4, s5, s6);
        } catch (KeyException keyexception) {
            return false;
        }
        if (i == 1) {
            return flag;
        }
        if (i == 2) {
            if (!flag) {
                return false;
            }
            String s7 = userData.getSetting("lk8.7.1");
            String s8 = userData.getSetting("lk8.7.2");
            String s9 = userData.getSetting("lk8.9.1");
            String s10 = userData.getSetting("lk8.9.2");
            String s11 = AppSettings.getAppProperty("af3");
            try {
                // The parts are followed by app property af3, then lk8.9.1 and lk8.9.2, then
                // lk8.7.1 and lk8.7.2. activateFromProperties passes the same order using its new
                // values in place of the lk8.9 pair.
                return validateFullKey(s, s1, s2, s3, s4, s5, s6, s11, s9, s10, s7, s8);
            } catch (Exception e) {
                return false;
            }
        } else {
            throw new RuntimeException("L.chk typUndfn=" + i);
        }
    }

    // Actions

    public final void resetLicense() {
        Properties properties;
        if (userData == null) {
            throw new RuntimeException("cRD lK.uK null");
        }
        if ((properties = userData.getLkProperties()) == null) {
            throw new RuntimeException("cRD lK.uP null");
        }
        clearActivationKeys(properties);
        try {
            saveUserData();
        } catch (Exception e) {
            throw AppException.wrap("cRD.sU", e);
        }
    }

    /**
     * Sets keys to "" instead of removing them. Blank lk9.0 turns hasUserLicense false, so the
     * display getters fall back to bundled data. lk8.0.x, lk8.6, lk8.7.x and lk8.9.x are left
     * alone, so registration, the trial stamp and secondary data survive.
     */
    private static void clearActivationKeys(Properties prop) {
        prop.setProperty("lk8.1", "");
        prop.setProperty("lk8.2", "");
        prop.setProperty("lk8.3", "");
        prop.setProperty("lk8.4", "");
        prop.setProperty("lk8.5.1", "");
        prop.setProperty("lk8.5.2", "");
        prop.setProperty("lk8.5.3", "");
        prop.setProperty("lk9.0", "");
        prop.setProperty("lk9.1", "");
        prop.setProperty("lk9.2.0", "");
        prop.setProperty("lk9.2.1", "");
        prop.setProperty("lk9.2.2", "");
        prop.setProperty("lk9.2.3", "");
        prop.setProperty("lk9.3", "");
        prop.setProperty("lk9.4", "");
        prop.setProperty("lk9.5", "");
        prop.setProperty("lk9.6", "");
        prop.setProperty("lk9.7", "");
        prop.setProperty("lk9.0.1.1", "");
        prop.setProperty("lk9.0.1.2", "");
        prop.setProperty("lk9.0.2.1", "");
        prop.setProperty("lk9.0.2.2", "");
        prop.setProperty("lk9.0.3.1", "");
        prop.setProperty("lk9.0.3.2", "");
        prop.setProperty("lk9.0.3.3", "");
        prop.setProperty("lk9.0.4.1", "");
        prop.setProperty("lk9.0.4.2", "");
        prop.setProperty("lk9.0.4.3", "");
        prop.setProperty("lk9.0.4.4", "");
        prop.setProperty("lk9.0.4.5", "");
        prop.setProperty("lk9.c.r.bld", "");
        prop.setProperty("lk9.c.r.clr", "");
        // Rows 1-2 by columns 1-5, each with base, .bld and .clr keys, blank 2 × 5 × 3 = 30 cell
        // entries.
        for (int i = 1; i <= 2; i++) {
            for (int j = 1; j <= 5; j++) {
                prop.setProperty(ProfileSettings.buildCellKey(i, j), "");
                prop.setProperty(ProfileSettings.buildCellKey(i, j) + ".bld", "");
                prop.setProperty(ProfileSettings.buildCellKey(i, j) + ".clr", "");
            }
        }
    }

    /**
     * Blanks lk8.9.1-3 and saves. Because validateFullKey returns false when lk8.9.1 or lk8.9.2 is
     * empty, state 2 no longer holds afterwards.
     */
    public final void resetSecondary() {
        Properties properties;
        if (userData == null) {
            throw new RuntimeException("cAD lK.uK null");
        }
        if ((properties = userData.getLkProperties()) == null) {
            throw new RuntimeException("cAD lK.uP null");
        }
        clearSecondaryKeys(properties);
        try {
            saveUserData();
        } catch (Exception e) {
            throw AppException.wrap("cAD.sU", e);
        }
    }

    private static void clearSecondaryKeys(Properties prop) {
        prop.setProperty("lk8.9.1", "");
        prop.setProperty("lk8.9.2", "");
        prop.setProperty("lk8.9.3", "");
    }

    /**
     * Stores the name as lk8.0.1, with null stored as "". If activation held, the key parts are
     * blanked; if state 2 still holds when checked after that, the secondary keys are blanked too.
     * The profile is then saved and the menu refreshed.
     */
    public final void setRegisteredName(String s) {
        if (userData == null) {
            throw new RuntimeException("rPwCC lK.uK null");
        }
        Properties properties;
        if ((properties = userData.getLkProperties()) == null) {
            throw new RuntimeException("regCC lK.uP null");
        }
        properties.setProperty("lk8.0.1", StringUtil.nullToEmpty(s));
        // Both checks read the properties as modified so far, so the state-2 check sees any
        // clearing done by the line below it.
        if (checkState(1)) {
            clearActivationKeys(properties);
        }
        if (checkState(2)) {
            clearSecondaryKeys(properties);
        }
        try {
            saveUserData();
        } catch (Exception e) {
            throw AppException.wrap("rPwCC.sU", e);
        }

        MenuBuilder menubuilder;
        // Menu registration items are refreshed only after a successful save, because a save
        // failure throws before this point.
        if ((menubuilder = (MenuBuilder) context.get("PROP_MS_AMS")) != null) {
            menubuilder.updateRegistrationItems(this);
        }
    }

    /**
     * Validates a key made of s and s1 against the property set in the response, then copies its
     * parts and options into the user profile. pr is s1 cut at the validator's separator and is
     * stored as lk8.1, with s as lk8.2 and s1 as lk8.3. A null property set never activates: it
     * raises LedgerTableExtension if the serial check passes and AppException2 if not.
     */
    public final void activateWithProperties(String s, String s1, Properties properties, int i) throws SimpleNamedItem, TextException, AppException2, LedgerTableExtension, TextException2, AccountPanel {
        // Registration, activation and full-license states are captured before anything changes,
        // so the later decisions reflect the prior state.
        boolean flag1 = checkState(0);
        boolean flag2 = checkState(1);
        boolean flag3 = checkState(2);
        String pr, kpr;
        if (keyValidator == null) {
            throw new RuntimeException("rP rK null");
        }
        if (userData == null) {
            throw new RuntimeException("rP lK.uK null");
        }
        pr = keyValidator.stripAfterSeparator(s1);
        if (properties == null) {
            if (keyValidator == null) {
                throw new RuntimeException("rK null");
            }
            if (userData == null) {
                throw new RuntimeException("lK.uK null");
            }
            if (validateSerialKey(keyValidator.stripAfterSeparator(s1), s, s1)) {
                throw new LedgerTableExtension();
            } else {
                throw new AppException2("rP enBlk null");
            }
        }
        // lk8.1 and lk8.5.1-3 are kept raw so the null checks below can reject a response that
        // lacks them; the other values default to "".
        kpr = properties.getProperty("lk8.1");
        String kpr1 = properties.getProperty("lk8.5.1");
        String kpr2 = properties.getProperty("lk8.5.2");
        String kpr3 = properties.getProperty("lk8.5.3");
        String kee = StringUtil.nullToEmpty(properties.getProperty("lk8.4"));
        String kes = StringUtil.nullToEmpty(properties.getProperty("lk9.0"));
        String key = StringUtil.nullToEmpty(properties.getProperty("lk9.1"));
        String ker0 = StringUtil.nullToEmpty(properties.getProperty("lk9.2.0"));
        String ker1 = StringUtil.nullToEmpty(properties.getProperty("lk9.2.1"));
        String ker2 = StringUtil.nullToEmpty(properties.getProperty("lk9.2.2"));
        String ker3 = StringUtil.nullToEmpty(properties.getProperty("lk9.2.3"));
        String ker = StringUtil.nullToEmpty(properties.getProperty("lk9.3"));
        String ena = StringUtil.nullToEmpty(properties.getProperty("lk9.4"));
        String ena1 = StringUtil.nullToEmpty(properties.getProperty("lk9.5"));
        String ena2 = StringUtil.nullToEmpty(properties.getProperty("lk9.6"));
        if (kpr != null) {
            if (kpr1 != null) {
                if (kpr2 != null) {
                    if (kpr3 != null) {
                        // The response must name the same prefix derived from s1, otherwise
                        // TextException.
                        if (!pr.equals(kpr)) {
                            throw new TextException("rP pr != kpr");
                        }
                        if (validateKeyParts(pr, s, s1, kee, kpr1, kpr2, kpr3)) {
                            Properties properties1;
                            if ((properties1 = userData.getLkProperties()) == null) {
                                throw new RuntimeException("reg lK.uP null");
                            }
                            properties1.setProperty("lk8.1", StringUtil.nullToEmpty(pr));
                            properties1.setProperty("lk8.2", StringUtil.nullToEmpty(s));
                            properties1.setProperty("lk8.3", StringUtil.nullToEmpty(s1));
                            properties1.setProperty("lk8.4", StringUtil.nullToEmpty(kee));
                            properties1.setProperty("lk8.5.1", StringUtil.nullToEmpty(kpr1));
                            properties1.setProperty("lk8.5.2", StringUtil.nullToEmpty(kpr2));
                            properties1.setProperty("lk8.5.3", StringUtil.nullToEmpty(kpr3));
                            // Parsed as (!flag2 && !flag1) || flag3. A first activation with no
                            // registration restarts the lk8.6 window, and so does one after a full
                            // license. Re-activating an activated but not fully licensed profile
                            // keeps the earlier stamp.
                            if (!flag2 && !flag1 || flag3) {
                                properties1.setProperty("lk8.6", String.valueOf(System.currentTimeMillis()));
                            }
                            // With i equal to 0, a prior registration name is blanked, so state 0
                            // stops holding.
                            if (i == 0 && flag1) {
                                properties1.setProperty("lk8.0.1", "");
                                properties1.setProperty("lk8.0.2", "");
                                properties1.setProperty("lk8.0.3", "");
                            }
                            // resetSecondary saves immediately, writing the new key parts with the
                            // old lk9 values; the save below writes the file again with the
                            // complete update.
                            if (flag3) {
                                resetSecondary();
                            }
                            // Absent option values are written as "", replacing whatever the
                            // profile held before.
                            properties1.setProperty("lk9.0", StringUtil.nullToEmpty(kes));
                            properties1.setProperty("lk9.1", StringUtil.nullToEmpty(key));
                            properties1.setProperty("lk9.2.0", StringUtil.nullToEmpty(ker0));
                            properties1.setProperty("lk9.2.1", StringUtil.nullToEmpty(ker1));
                            properties1.setProperty("lk9.2.2", StringUtil.nullToEmpty(ker2));
                            properties1.setProperty("lk9.2.3", StringUtil.nullToEmpty(ker3));
                            properties1.setProperty("lk9.3", StringUtil.nullToEmpty(ker));
                            properties1.setProperty("lk9.4", StringUtil.nullToEmpty(ena));
                            properties1.setProperty("lk9.5", StringUtil.nullToEmpty(ena1));
                            properties1.setProperty("lk9.6", StringUtil.nullToEmpty(ena2));
                            // A save failure propagates as a declared exception here rather than
                            // being wrapped.
                            saveUserData();
                            AppFrame appframe;
                            if ((appframe = (AppFrame) context.get("PROP_FRM_AF")) != null) {
                                appframe.setStarted(false);
                            }
                            MenuBuilder menubuilder;
                            if ((menubuilder = (MenuBuilder) context.get("PROP_MS_AMS")) != null) {
                                menubuilder.onRegistrationChanged(this);
                            }
                        } else {
                            throw new AppException2();
                        }
                    } else {
                        throw new AppException2("rP enBlk err");
                    }
                } else {
                    throw new AppException2("rP enBlk err");
                }
            } else {
                throw new AppException2("rP enBlk err");
            }
        } else {
            throw new AppException2("rP enBlk err");
        }
    }

    /**
     * Starts or repeats an activation request, saves, and returns the encoded report from
     * getSystemInfo. It requires registration or activation and refuses once state 2 holds.
     * userData cannot be null past these checks because checkState returns false without it.
     */
    public final String requestActivation() {
        if (!checkState(1) && !checkState(0)) {
            throw new RuntimeException("rqAct !rg");
        }
        if (checkState(2)) {
            throw new RuntimeException("rqAct =act");
        }
        Properties properties;
        if ((properties = userData.getLkProperties()) == null) {
            throw new RuntimeException("rqAct uK.up null");
        }
        // The first request stamps lk8.7.3, sets counter lk8.7.4 to 1 and records lk8.7.1 and
        // lk8.7.2 from the user properties keyed by app.0 plus up0 and up3, defaulting both to the
        // stamp.
        if ("".equals(StringUtil.nullToEmpty(userData.getSetting("lk8.7.3")))) {
            String s = String.valueOf(System.currentTimeMillis());
            properties.setProperty("lk8.7.3", s);
            properties.setProperty("lk8.7.4", "1");
            properties.setProperty("lk8.7.1", context.getUserPropertyOrDefault(AppSettings.getIdValue("app.0") + AppSettings.getAppProperty("up0"), s));
            properties.setProperty("lk8.7.2", context.getUserPropertyOrDefault(AppSettings.getIdValue("app.0") + AppSettings.getAppProperty("up3"), s));
        } else {
            // A repeat request archives the previous stamp and bumps the counter. With counter "2"
            // and lk8.7.2 "X", the old stamp goes under lk8.7.99.X.2 and the counter becomes 3. An
            // unparseable counter is treated as 1.
            int i;
            try {
                i = Integer.parseInt(userData.getSetting("lk8.7.4"));
            } catch (Exception e) {
                i = 1;
            }
            properties.setProperty("lk8.7.99." + StringUtil.nullToEmpty(userData.getSetting("lk8.7.2")) + "." + String.valueOf(i), StringUtil.nullToEmpty(userData.getSetting("lk8.7.3")));
            properties.setProperty("lk8.7.4", String.valueOf(i + 1));
            properties.setProperty("lk8.7.3", String.valueOf(System.currentTimeMillis()));
        }
        try {
            saveUserData();
        } catch (Exception e) {
            throw AppException.wrap("aRq.sUs", e);
        }
        return getSystemInfo();
    }

    /**
     * Completes a full license from a response holding two values named by app properties af4 and
     * af5, both trimmed. If either is missing it throws SimpleTextException. When activation
     * (state 1) does not hold, the method returns without changing anything.
     */
    public final void activateFromProperties(Properties properties) throws ErrorMessageException, SimpleTextException {
        String s = AppSettings.getAppProperty("af4");
        String s1 = AppSettings.getAppProperty("af5");
        String s2;
        String s3;
        if ((s2 = properties.getProperty(s)) == null || (s3 = properties.getProperty(s1)) == null) {
            throw new SimpleTextException();
        }
        String s4 = s2.trim();
        String s5 = s3.trim();
        if (checkState(1)) {
            long l;
            try {
                // The second value is an expiry in epoch milliseconds; text that does not parse as
                // a long is rejected.
                l = Long.parseLong(s5);
            } catch (Exception e) {
                throw new SimpleTextException("xpD psr err => [" + 0L + "]");
            }
            // An expiry equal to the current time already counts as passed.
            if (l <= System.currentTimeMillis()) {
                throw new ErrorMessageException(AppSettings.formatDateMillis(l));
            }
            if (!validateFullKey(userData.getSetting("lk8.1"), userData.getSetting("lk8.2"), userData.getSetting("lk8.3"), userData.getSetting("lk8.4"), userData.getSetting("lk8.5.1"), userData.getSetting("lk8.5.2"), userData.getSetting("lk8.5.3"), AppSettings.getAppProperty("af3"), s4, s5, userData.getSetting("lk8.7.1"), userData.getSetting("lk8.7.2"))) {
                throw new SimpleTextException("aP vAD err");
            }
            Properties properties1;
            if ((properties1 = userData.getLkProperties()) == null) {
                throw new RuntimeException("aP lK.uP null");
            }
            // Stores the validated pair and the time it was applied; these are the lk8.9 values
            // that checkState(2) later feeds to validateFullKey.
            properties1.setProperty("lk8.9.1", s4);
            properties1.setProperty("lk8.9.2", s5);
            properties1.setProperty("lk8.9.3", String.valueOf(System.currentTimeMillis()));
            try {
                saveUserData();
            } catch (Exception e) {
                throw AppException.wrap("aPr.sU", e);
            }
            AppFrame appframe;
            if ((appframe = (AppFrame) context.get("PROP_FRM_AF")) != null) {
                appframe.setStarted(false);
            }
            MenuBuilder menubuilder;
            if ((menubuilder = (MenuBuilder) context.get("PROP_MS_AMS")) != null) {
                menubuilder.onRegistrationChanged(this);
            }
        }
    }

    /**
     * Returns false unless status is 1. All parts except s3 must be non-null and non-empty, and s3
     * may be empty but not null; otherwise AppException2. The first part must start with app
     * property ap7.0.1, otherwise TextException. Only then does TokenBuilder.checkToken decide.
     */
    private final boolean validateKeyParts(String s, String s1, String s2, String s3, String s4, String s5, String s6) throws TextException, AppException2 {
        if (getStatus() != 1) {
            return false;
        }
        if (s != null && !"".equals(s) && s1 != null && !"".equals(s1) && s2 != null && !"".equals(s2) && s4 != null && !"".equals(s4) && s5 != null && !"".equals(s5) && s6 != null && !"".equals(s6)) {
            if (s3 != null) {
                if (s.startsWith(AppSettings.getAppProperty("ap7.0.1"))) {
                    return keyValidator.checkToken(s, s1, s2, s3, s4, s5, s6);
                } else {
                    throw new TextException();
                }
            } else {
                throw new AppException2();
            }
        } else {
            throw new AppException2();
        }
    }

    /**
     * Empty or null s8 or s9, the lk8.9 pair in both callers, give false without consulting
     * TokenBuilder.
     */
    private final boolean validateFullKey(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11) {
        if ("".equals(StringUtil.nullToEmpty(s8)) || "".equals(StringUtil.nullToEmpty(s9))) {
            return false;
        } else {
            return keyValidator.checkPrefixedToken(s, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11);
        }
    }

    /**
     * Same shape as validateKeyParts for the three-part serial key, with prefix ap7 and
     * TokenBuilder.checkPairToken.
     */
    private final boolean validateSerialKey(String s, String s1, String s2) throws TextException, AppException2 {
        if (getStatus() != 1) {
            return false;
        }
        if (!"".equals(s) && s != null && !"".equals(s1) && s1 != null && !"".equals(s2) && s2 != null) {
            if (s.startsWith(AppSettings.getAppProperty("ap7"))) {
                return keyValidator.checkPairToken(s, s1, s2);
            } else {
                throw new TextException();
            }
        } else {
            throw new AppException2();
        }
    }

    /**
     * Checks the bundled profile against application properties and reconciles the user profile
     * with it. The bundled lk2 and primary label must match ap7 and ap7.0, otherwise the lke.lk0
     * error. The mode, lk2.1, lk4 pattern and (when enabled) lk5 are then checked in that order,
     * each with its own LabeledItem code. Finally one of three branches runs: no user profile, a
     * user profile tied to a different lk5, or the same one.
     */
    public final void verifyLicense() throws LabeledItem, DataException, SimpleNamedItem, TextException2, AccountPanel {
        verifier = new OwnerHolder(this);
        // Activation and trial expiry are read before the user profile may be rebuilt, so the
        // branches below use the earlier state.
        boolean flag = verifier.owner.checkState(1);
        boolean flag1 = verifier.owner.isTrialExpired();
        if (verifier.owner.bundledData.getSetting("lk2") != null && verifier.owner.bundledData.getSetting("lk2").equals(AppSettings.getAppProperty("ap7")) && verifier.owner.bundledData.getPrimaryLabel().equals(AppSettings.getAppProperty("ap7.0"))) {
            int i;
            try {
                // An unparseable ap11 becomes -2 before it is compared with the bundled mode.
                i = Integer.parseInt(AppSettings.getAppProperty("ap11"));
            } catch (Exception e) {
                i = -2;
            }
            if (verifier.owner.bundledData.getModeSetting() != i) {
                throw new LabeledItem(AppSettings.getAppProperty("fe30.7") + " a=" + AppSettings.getAppProperty("ap11") + " k=" + verifier.owner.bundledData.getModeSetting() + " lk=" + verifier.owner.bundledData.getSetting("lk5"), "lke.lk7");
            }
            if (verifier.owner.bundledData.getSetting("lk2.1") == null || !verifier.owner.bundledData.getSetting("lk2.1").equals(AppSettings.getAppProperty("ap8"))) {
                throw new LabeledItem(AppSettings.getAppProperty("fe30.2") + " a=" + AppSettings.getAppProperty("ap8") + " k=" + verifier.owner.bundledData.getSetting("lk2.1") + " lk=" + verifier.owner.bundledData.getSetting("lk5"), "lke.lk1");
            }
            // The bundled lk4 is the pattern and ap9 the value; see matchesPattern for how the
            // wildcard compares.
            if (!matchesPattern(verifier.owner.bundledData.getSetting("lk4"), AppSettings.getAppProperty("ap9"))) {
                throw new LabeledItem(AppSettings.getAppProperty("fe30.3") + " a=" + AppSettings.getAppProperty("ap9") + " k=" + verifier.owner.bundledData.getSetting("lk4") + " lk=" + verifier.owner.bundledData.getSetting("lk5"), "lke.lk2");
            }
            if (verifier.owner.bundledData.isEnabled() && (verifier.owner.bundledData.getSetting("lk5") == null || !verifier.owner.bundledData.getSetting("lk5").equals(AppSettings.getAppProperty("ap10")))) {
                throw new LabeledItem(AppSettings.getAppProperty("fe30.4") + " a=" + AppSettings.getAppProperty("ap10") + " k=" + verifier.owner.bundledData.getSetting("lk5"), "lke.lk3");
            }
            // Without a user profile, either grace-period failure aborts before one is created.
            // Otherwise a new empty profile is filled from the bundled data, marked with the
            // bundled lk5 and saved.
            if (verifier.owner.userData == null) {
                if (!verifier.owner.bundledData.isEnabled() && isPastGracePeriod(verifier.owner.bundledData.computeFinalDate())) {
                    throw new LabeledItem(AppSettings.getAppProperty("fe30.5") + " mx=" + verifier.owner.bundledData.computeFinalDate().getTime() + " lk=" + verifier.owner.bundledData.getSetting("lk5"), "lke.lk6");
                }
                if (verifier.owner.bundledData.isDisabled() && isPastGracePeriod(verifier.owner.bundledData.computeOffsetDate())) {
                    throw new LabeledItem(AppSettings.getAppProperty("fe30.5") + " sl=" + verifier.owner.bundledData.computeOffsetDate().getTime() + " lk=" + verifier.owner.bundledData.getSetting("lk5"), "lke.lk4");
                }
                verifier.owner.userData = new ProfileSettings(verifier.owner.context, new app.SettingsBundle());
                verifier.owner.copyDataToUser();
                verifier.owner.userData.setSnProperties(new Properties());
                verifier.owner.userData.markPresent(verifier.owner.bundledData.getSetting("lk5"));
                verifier.owner.saveUserData();
            } else if (!flag1 && (verifier.owner.userData.getSetting("lk5") == null || !verifier.owner.userData.getSetting("lk5").equals(verifier.owner.bundledData.getSetting("lk5")))) {
                if (!verifier.owner.checkState(1) && verifier.owner.userData.isMarked(verifier.owner.bundledData.getSetting("lk5"))) {
                    throw new LabeledItem(AppSettings.getAppProperty("fe30.6") + " lk=" + verifier.owner.bundledData.getSetting("lk5"), "lke.lk5");
                }
                if (!flag && verifier.owner.bundledData.isDisabled() && isPastGracePeriod(verifier.owner.bundledData.computeOffsetDate())) {
                    verifier.owner.blocked = true;
                    throw new LabeledItem(AppSettings.getAppProperty("fe30.5") + " sl=" + verifier.owner.bundledData.computeOffsetDate().getTime() + " lk=" + verifier.owner.bundledData.getSetting("lk5"), "lke.lk4");
                }
                if (!flag) {
                    verifier.owner.copyDataToUser();
                    verifier.owner.userData.markPresent(verifier.owner.bundledData.getSetting("lk5"));
                    verifier.owner.saveUserData();
                }
            } else {
                // Same bundled lk5 or an expired trial: an unactivated profile is blocked when
                // isTrialValid latches a status, or when a not-enabled bundle is past its final
                // date.
                if (!flag) {
                    if (verifier.owner.isTrialValid()) {
                        verifier.owner.blocked = true;
                        throw new DataException(AppSettings.getAppProperty("fe8") + " " + verifier.owner.userData.getNextDue().getTime());
                    }
                    if (!verifier.owner.bundledData.isEnabled() && isPastGracePeriod(verifier.owner.bundledData.computeFinalDate())) {
                        verifier.owner.blocked = true;
                        throw new LabeledItem(AppSettings.getAppProperty("fe30.5") + " mx=" + verifier.owner.bundledData.computeFinalDate().getTime() + " lk=" + verifier.owner.bundledData.getSetting("lk5"), "lke.lk6");
                    }
                }
            }
            verifier.owner.blocked = true;
        } else {
            throw new LabeledItem(AppSettings.getAppProperty("fe30.1") + " a=" + AppSettings.getAppProperty("ap7") + AppSettings.getAppProperty("ap7.0") + " k=" + verifier.owner.bundledData.getSetting("lk2") + verifier.owner.bundledData.getPrimaryLabel() + " lk=" + verifier.owner.bundledData.getSetting("lk5"), "lke.lk0");
        }
    }

    // A trailing '*' accepts values at or above the prefix, a leading '*' values at or below the rest.
    public static final boolean matchesPattern(String s, String s1) {
        if (s == null || s1 == null) {
            return false;
        }
        if (s == "*") {
            return true;
        }
        if (s.endsWith("*")) {
            if (s1.compareToIgnoreCase(s.substring(0, s.length() - "*".length())) >= 0) {
                return true;
            } else {
                return false;
            }
        }
        if (s.startsWith("*")) {
            if (s1.compareToIgnoreCase(s.substring("*".length())) <= 0) {
                return true;
            } else {
                return false;
            }
        }
        if (s1.equals(s)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the user lk11.2 is non-empty; needs userData to be non-null.
     */
    public final boolean isCustomerFlagged() {
        if (!"".equals(userData.getSetting("lk11.2") == null ? "" : userData.getSetting("lk11.2"))) {
            return true;
        } else {
            return false;
        }
    }

    public final String getServerPrefix() {
        if (bundledData.getSetting("lk11.2.s") == null) {
            return "";
        }
        return bundledData.getSetting("lk11.2.s");
    }

    public final String getServerSuffix() {
        if (bundledData.getSetting("lk11.2.e") == null) {
            return "";
        }
        return bundledData.getSetting("lk11.2.e");
    }

    /**
     * Returns 1 when the customer is flagged (nothing changes), 2 for a malformed response, 3 for
     * an expired one and 0 after applying it. The text between the bundled prefix and suffix must
     * be an epoch-millisecond expiry. With prefix "<" and suffix ">", the response "<5000>" parses
     * 5000, which is already past, so the result is 3.
     */
    public final int applyServerResponse(String s) {
        if (isCustomerFlagged()) {
            return 1;
        }
        String s1 = getServerPrefix();
        String s2 = getServerSuffix();
        if (!s.startsWith(s1) || !s.endsWith(s2)) {
            return 2;
        }
        try {
            // Since the response starts with the prefix, indexOf returns 0 and i equals the prefix
            // length. The suffix is searched from i, so an empty suffix yields an empty number and
            // a result of 2.
            int i = s.indexOf(s1) + s1.length();
            long l = Long.parseLong(s.substring(i, s.indexOf(s2, i)));
            if (System.currentTimeMillis() > l) {
                return 3;
            }
            // Applying a valid response records it, advances both dates and clears the status text
            // and last-run stamp, which unlatches isTrialValid.
            userData.setStamp(System.currentTimeMillis());
            userData.setRemark(s);
            userData.updateNextDue();
            userData.updateLastDate();
            userData.setNextDueText("");
            userData.clearLastRunStamp();
            // A save failure is ignored and the result is still 0, although the in-memory changes
            // stay applied.
            try {
                saveUserData();
            } catch (Exception e) {
            }
            AppFrame appframe;
            if ((appframe = (AppFrame) context.get("PROP_FRM_AF")) != null) {
                appframe.setStarted(false);
            }
            MenuBuilder menubuilder;
            if ((menubuilder = (MenuBuilder) context.get("PROP_MS_AMS")) != null) {
                menubuilder.refreshActions();
            }
        } catch (Exception e) {
            return 2;
        }
        return 0;
    }

    /**
     * The status text is "" normally and "XD" or "XX" once isTrialValid latches;
     * applyServerResponse and copyDataToUser reset it to "".
     */
    public final boolean hasStatus() {
        if (!"".equals(userData.getNextDueText())) {
            return true;
        }
        return false;
    }

    public final boolean isLocked() {
        return "XX".equals(userData.getNextDueText());
    }

    /**
     * Synchronized because it may update and save the user profile. A latched status returns true
     * at once. Otherwise, being past the grace period of the last date latches "XD". An expired
     * trial on a bundle with nonzero counts latches "XX" when secondCount + 1 is below
     * getDaysLeft; for example, 5 + 1 < 10 latches. Save failures are ignored.
     */
    public final synchronized boolean isTrialValid() {
        if (hasStatus()) {
            return true;
        }
        if (isPastGracePeriod(userData.getLastDate())) {
            userData.setLastRunStamp(System.currentTimeMillis());
            userData.setNextDueText("XD");
            try {
                saveUserData();
            } catch (Exception e) {
            }
            return true;
        } else {
            if (isTrialExpired() && isUnused() && bundledData.getSecondCount() + 1 < getDaysLeft()) {
                userData.setLastRunStamp(System.currentTimeMillis());
                userData.setNextDueText("XX");
                try {
                    saveUserData();
                } catch (Exception e) {
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * -1 when a status is latched; otherwise whole days from now to the start of the expiry date's
     * day. It needs user data, because getExpiryDate returns null without it.
     */
    public final int getDaysLeft() {
        if (hasStatus()) {
            return -1;
        } else {
            Date date = new Date(DateUtil.startOfDay(getExpiryDate().getTime()));
            return DateUtil.daysBetween(System.currentTimeMillis(), date.getTime());
        }
    }

    /**
     * A second count of 0 or a latched status means not expired; otherwise the next-due date's
     * grace period decides.
     */
    public final boolean isDateExpired() {
        if (userData.getSecondCount() == 0) {
            return false;
        }
        if (hasStatus()) {
            return false;
        } else {
            return isPastGracePeriod(userData.getNextDue());
        }
    }

    /**
     * True once now is later than the start of the day after preDate. A preDate at any time on day
     * D stays within grace until the first moment of day D+1 has passed.
     */
    public static boolean isPastGracePeriod(Date preDate) {
        long l = preDate.getTime();
        long l3 = DateUtil.startOfDay(DateUtil.addDays(l, 1));
        if (System.currentTimeMillis() > l3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads lk2.2 from the bundled profile, or "" without one.
     */
    public final String getVendorUrl() {
        if (bundledData == null) {
            return "";
        } else {
            return StringUtil.nullToEmpty(bundledData.getSetting("lk2.2"));
        }
    }

    /**
     * Reloads the bundled resource on every call instead of reading bundledData, so it works
     * before init. Any failure returns the fixed marker name.
     */
    public final String getSplashFilename(AppSettings context) {
        ProfileSettings profilesettings;
        try {
            profilesettings = loadBundledData(context);
            return profilesettings.getSetting("lk2.2.1");
        } catch (Exception e) {
            return "splashScreenFilenameLoadMissing";
        }
    }

    /**
     * The resource name is ap22 followed by ap21, and ap21 also ends the user file path, so both
     * files share one name. Any failure, including a missing resource, surfaces as an exception
     * that init wraps.
     */
    private final synchronized ProfileSettings loadBundledData(AppSettings context) throws IOException, ClassNotFoundException, SimpleNamedItem {
        Object obj = null;
        String s = AppSettings.getAppProperty("ap22") + AppSettings.getAppProperty("ap21");
        ObjectInputStream objectinputstream = null;
        objectinputstream = new ObjectInputStream(new BufferedInputStream(classLoader.getResourceAsStream(s)));
        obj = objectinputstream.readObject();
        objectinputstream.close();
        if (obj instanceof app.SettingsBundle) {
            return new ProfileSettings(context, (app.SettingsBundle) obj);
        } else {
            throw new SimpleNamedItem(AppSettings.getAppProperty("fe32.1") + " ak=" + null);
        }
    }

    /**
     * Rebuilds the user lk properties from the bundled ones. lk4 becomes app property ap9, lk8.1-3
     * keep the user's current values when present, and lk15, lk16, lk17* and lk9.* are skipped.
     * Because the set is replaced whole, other user-only keys such as lk8.6 and lk8.7.x are
     * dropped. Needs userData to be non-null.
     */
    private final void copyDataToUser() {
        Properties properties = new Properties();
        Enumeration enumeration = bundledData.getLkProperties().propertyNames();
        while (enumeration.hasMoreElements()) {
            String key;
            if ((key = (String) enumeration.nextElement()).equals("lk4")) {
                properties.setProperty(key, AppSettings.getAppProperty("ap9"));
            } else if (!key.equals("lk8.1") && !key.equals("lk8.2") && !key.equals("lk8.3")) {
                if (key.equals("lk15") || key.equals("lk16") || key.startsWith("lk17") || key.startsWith("lk9.")) {
                    continue;
                }
                properties.setProperty(key, bundledData.getSetting(key));
            } else {
                try {
                    String setting;
                    if ((setting = userData.getSetting(key)) == null) {
                        continue;
                    }
                    properties.setProperty(key, setting);
                } catch (Exception exception) {
                    continue;
                }
            }
        }
        // After the copy the profile gets a new label, fresh dates, no status or remark, and the
        // context gains the PROP_LK_NLK marker.
        userData.setLkProperties(properties);
        if (keyValidator != null) {
            userData.setLabel(keyValidator.generateToken());
        }
        userData.updateNextDue();
        userData.updateLastDate();
        userData.setNextDueText("");
        userData.clearLastRunStamp();
        userData.setRemark("");
        userData.clearStamp();
        context.put("PROP_LK_NLK", "PROP_LK_NLK");
    }

    /**
     * Plain concatenation, so the user.app.prop.dir value must already end with a path separator.
     */
    public final synchronized String getPropFilePath() {
        return AppSettings.getAppProperty("user.app.prop.dir") + AppSettings.getAppProperty("ap21");
    }

    /**
     * Overwrites the user file with the serialized store that init reads back. It needs user data
     * and a valid directory, and turns any write failure into TextException2 carrying the
     * exception text.
     */
    public final void saveUserData() throws SimpleNamedItem, TextException2, AccountPanel {
        if (userData == null) {
            throw new SimpleNamedItem(AppSettings.getAppProperty("fe32.3"));
        }
        if (!context.getBoolProperty("user.prop.dir.valid")) {
            throw new AccountPanel();
        }
        String path = getPropFilePath();
        try {
            ObjectOutputStream objectoutputstream;
            (objectoutputstream = new ObjectOutputStream(new FileOutputStream(path))).writeObject(userData.getStore());
            objectoutputstream.close();
        } catch (Exception e) {
            throw new TextException2(e.toString());
        }
    }

    /**
     * Key "gq0" answers "" instead of its application property; every other key passes through.
     */
    final String lookupText(String key) {
        if ("gq0".equals(key)) {
            return "";
        }
        return AppSettings.getAppProperty(key);
    }

    /**
     * A '\0' from the context counts as a missing value and raises a RuntimeException.
     */
    final char lookupChar(String key) {
        char c;
        if ((c = context.getCharProperty(key)) == '\0') {
            throw new RuntimeException("gq null");
        }
        return c;
    }

    final int lookupInt(String key) {
        return context.getIntProperty(key);
    }
}
