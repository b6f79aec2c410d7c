/*
 * Tests the licence manager's trial and activation paths against the user files written under the
 * test settings. start registers the manager under PROP_LK_LK, initialises it and verifies the
 * licence, the same order for every test. The expiry test rewrites the serialized user bundle
 * before starting again. The online test runs a local licence server on a free port and sends it
 * the activation request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.SettingsBundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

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
        // The first start writes the user file named by ap21 into the user.app.prop.dir directory.
        assertTrue(new File(AppSettings.getAppProperty("user.app.prop.dir"), AppSettings.getAppProperty("ap21")).isFile());
        // the second start reads the same trial
        assertEquals(30, start(settings).getDaysLeft());
    }

    @Test
    public void aTrialThatHasEndedLocksTheProgram() throws Exception {
        AppSettings settings = TestSettings.load();
        // This first start creates the file that is then read and rewritten.
        start(settings);
        File file = new File(AppSettings.getAppProperty("user.app.prop.dir"), AppSettings.getAppProperty("ap21"));
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
        SettingsBundle user = (SettingsBundle) in.readObject();
        in.close();
        // The number of milliseconds in a day, 86,400,000.
        long day = 24L * 60 * 60 * 1000;
        // Sets lk15 to 40 days back and lk16 to 10 days back, then writes the bundle back in place
        // for the next start to read.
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

    @Test
    public void aMadeUpKeyIsRefusedAndTheTrialGoesOn() throws Exception {
        AppSettings settings = TestSettings.load();
        LicenseManager licence = start(settings);
        try {
            licence.activateWithProperties("10001", "HCCdM-1234-5678-9ABC", null, 1);
            fail("a made-up key was accepted");
        } catch (AppException2 expected) {
        }
        // A refused key leaves the manager unlicensed and the trial count unchanged.
        assertTrue(!licence.isLicensed());
        assertEquals(30, licence.getDaysLeft());
    }

    @Test(timeout = 60000)
    public void onlineActivationIsRefusedByTheLicenceServer() throws Exception {
        AppSettings settings = TestSettings.load();
        LicenseManager licence = start(settings);
        // Port 0 asks the system for a free port. The socket is closed again so the server process
        // can bind that port.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        // The java launcher runs the single .java file as source and passes it the port.
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/LicenceServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        try {
            // Waits for the server's first line of output, so it is listening before the request
            // goes out.
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            // the request the activation wizard sends (its code is only asked for once a key is entered), to the stand-in on this machine
            String url = AppSettings.getAppProperty("ap26.1").replace(":8642", ":" + port);
            String params = AppSettings.getAppProperty("ap26.2") + licence.getRegisteredName()
                    + AppSettings.getAppProperty("ap26.3") + ByteCodec.encode(licence.getSystemInfo().getBytes());
            final ProgressDialog[] dialog = new ProgressDialog[1];
            // The dialog is built and shown on the event thread, and the test waits for that to
            // finish before reading its state.
            SwingUtilities.invokeAndWait(() -> {
                dialog[0] = new ProgressDialog(settings, new JDialog(), "activation", url, params);
                dialog[0].show();
            });
            assertTrue(dialog[0].isDone());
            // The server's refusal is expected to show up as status code 3.
            assertEquals(3, dialog[0].getStatusCode());
        } finally {
            // The server process is destroyed even when an assertion fails.
            server.destroy();
        }
    }
}
