/*
 * Prepares the startup visuals. It asks a fresh LicenseManager for the splash file name, builds
 * the SplashPanel and an AnimationWindow around its splash panel, and sets the frame icon from the
 * resource named by property ap6. MenuInitTask later ticks the progressDialog set here.
 */
package unnamed;

import java.awt.Toolkit;

final class SplashInitTask implements Runnable {
	private AppFrame owner;

	SplashInitTask(AppFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AppSettings.logMessage("I$00$___spW_invoked");
		LicenseManager licenseManager = new LicenseManager(this.owner.properties);
		String splashFilename = licenseManager.getSplashFilename(this.owner.properties);
		this.owner.startupDialog = new SplashPanel(this.owner.properties, splashFilename);
		this.owner.progressDialog = new AnimationWindow(this.owner.startupDialog, this.owner, true, this.owner.startupDialog.getSplashPanel());
		AppSettings.logMessage("I$00$___spW_visible");
		this.owner.setIconImage(Toolkit.getDefaultToolkit().getImage(this.owner.classLoader.getResource(AppSettings.getAppProperty("ap6"))));
	}
}
