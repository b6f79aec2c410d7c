package unnamed;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * Loads the program settings, user properties and messages the way AppFrame does,
 * on a new user.home, so a test starts as a new user would.
 */
final class TestSettings {
    private TestSettings() {
    }

    static AppSettings load() throws Exception {
        // Each call gets a fresh user.home, so no properties saved by an earlier test are read.
        File home = Files.createTempDirectory(new File(System.getProperty("java.io.tmpdir")).toPath(), "home").toFile();
        System.setProperty("user.home", home.getPath());
        // the mode main starts the frame with: the Lite settings etc/p/bel.p
        Field mode = AppFrame.class.getDeclaredField("mode");
        mode.setAccessible(true);
        mode.set(null, "+");
        AppSettings settings = new AppSettings();
        settings.loadAppProperties();
        settings.initAppDirectories();
        settings.loadUserProperties();
        settings.loadMetaProperties();
        // Date formats are loaded statically before this instance's date, percent and number
        // formats are set up.
        AppSettings.loadDateFormats();
        settings.initDateFormats();
        settings.initPercentFormats();
        settings.initNumberFormats();
        settings.initMessages();
        settings.initCriteriaTypes();
        return settings;
    }
}
