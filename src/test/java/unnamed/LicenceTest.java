package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.SettingsBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class LicenceTest {
    private static LicenseManager start(AppSettings settings) throws Exception {
        LicenseManager licence = new LicenseManager(settings);
        settings.put("PROP_LK_LK", licence);
        licence.init();
        licence.verifyLicense();
        return licence;
    }

    @Test
    public void aNewUserStartsTheThirtyDayTrial() throws Exception {
        AppSettings settings = TestSettings.load();
        LicenseManager licence = start(settings);
        assertTrue(licence.isUnused() && licence.isTrialExpired());
        assertEquals(30, licence.getDaysLeft());
        assertTrue(new File(AppSettings.getAppProperty("user.app.prop.dir"), AppSettings.getAppProperty("ap21")).isFile());
        // the second start reads the same trial
        assertEquals(30, start(settings).getDaysLeft());
    }

    @Test
    public void aTrialThatHasEndedLocksTheProgram() throws Exception {
        AppSettings settings = TestSettings.load();
        start(settings);
        File file = new File(AppSettings.getAppProperty("user.app.prop.dir"), AppSettings.getAppProperty("ap21"));
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
        SettingsBundle user = (SettingsBundle) in.readObject();
        in.close();
        long day = 24L * 60 * 60 * 1000;
        user.getLk().setProperty("lk15", String.valueOf(System.currentTimeMillis() - 40 * day));
        user.getLk().setProperty("lk16", String.valueOf(System.currentTimeMillis() - 10 * day));
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
        out.writeObject(user);
        out.close();
        try {
            start(settings);
            fail("an ended trial was accepted");
        } catch (DataException expected) {
        }
    }
}
