/*
 * Runs application startup as a ThrowingAction. It finds the jar holding a known resource and
 * takes the base directory from its path, or from the __ritm resource when property ap4 is not
 * false. It checks a system property against a required value, then creates and verifies a
 * LicenseManager. Each failure type is caught and handed to its own Runnable, which runs on the
 * Swing event thread through invokeAndWait while this thread waits. A final check on the settings
 * runs on every path that returns normally.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.SwingUtilities;

final class AppContext implements ThrowingAction {

	/**
	 * Set only by openJarConnection when rememberMarker is true; run uses it right afterwards to
	 * cut the base directory from the jar path.
	 */
	private String jarMarker;
	final AppFrame owner;

	AppContext(AppFrame owner) {
		this.owner = owner;
	}

	/**
	 * Loads resourceName through the owner's class loader, requires a JarURLConnection, and
	 * accepts the jar only if its file name contains primaryMarker or, failing that,
	 * alternativeMarker, ignoring markers that are null or empty. Every failure, including the
	 * plain Exceptions, leaves through rethrow unchanged.
	 */
	private JarURLConnection openJarConnection(String primaryMarker, String alternativeMarker, String resourceName, boolean rememberMarker) throws ConfigItem {
		URL resourceUrl = null;
		URLConnection connection = null;

		JarURLConnection jarConnection;
		try {
			String jarName;
			if(primaryMarker == null && alternativeMarker == null) {
				throw new Exception(AppSettings.getAppProperty("fe0"));
			} else if((resourceUrl = this.owner.classLoader.getResource(resourceName)) == null) {
				throw new ConfigItem(AppSettings.getAppProperty("fe1") + resourceName);
			} else {
				try {
					connection = resourceUrl.openConnection();
				} catch (IOException e) {
					throw new Exception(AppSettings.getAppProperty("fe2") + " " + e);
				}

				if(!(connection instanceof JarURLConnection)) {
					throw new Exception(AppSettings.getAppProperty("fe3"));
				} else {
					jarConnection = (JarURLConnection)connection;

					try {
						jarName = jarConnection.getJarFile().getName();
					} catch (IOException e) {
						throw new Exception(AppSettings.getAppProperty("fe5") + e);
					}

					if(primaryMarker != null && !"".equals(primaryMarker) && jarName.indexOf(primaryMarker) != -1) {
						if(rememberMarker) {
							this.jarMarker = primaryMarker;
						}
					} else {
						if(alternativeMarker == null || "".equals(alternativeMarker) || jarName.indexOf(alternativeMarker) == -1) {
							throw new ConfigItem(AppSettings.getAppProperty("fe4") + " Url=" + jarConnection.toString());
						}

						if(rememberMarker) {
							this.jarMarker = alternativeMarker;
						}
					}

					return jarConnection;
				}
			}
		} catch (Throwable thrown) {
			// rethrow passes checked exceptions on without wrapping them, so callers catch the
			// original ConfigItem or Exception.
			throw rethrow(thrown);
		}
	}

	@Override
	public final void run() {
		try {
			if(this.owner.properties.isFalseProperty("ap4")) {
				try {
					String primaryMarker = AppSettings.getAppProperty("ap3");
					String alternativeMarker = AppSettings.getAppProperty("ap3.1");
					String propertiesName = AppSettings.getAppProperty("ap17");
					// rememberMarker is true here so that jarMarker holds the matched marker for
					// the indexOf call below.
					this.owner.jarConnection = this.openJarConnection(primaryMarker, alternativeMarker, propertiesName + ".properties", true);
					String jarName = this.owner.jarConnection.getJarFile().getName();
					int markerIndex = jarName.indexOf(this.jarMarker);
					// Keeps the path before the marker; for example, jar name /a/b/m/x.jar with
					// marker m gives index 5 and base dir /a/b/.
					String baseDir = jarName.substring(0, markerIndex);
					AppSettings.logMessage("I$00$00$__set_dir_mdA");
					AppSettings.setBaseDir(baseDir);
				} catch (Exception e) {
					// Any failure to locate the main jar becomes DefaultText, which is shown by
					// PrintTask below.
					throw new DefaultText(e.getMessage());
				}

				try {
					String primaryMarker = AppSettings.getAppProperty("ap20");
					String alternativeMarker = AppSettings.getAppProperty("ap20");
					String resourcePrefix = AppSettings.getAppProperty("ap22");
					String resourceSuffix = AppSettings.getAppProperty("ap21");
					String resourcePath = resourcePrefix + resourceSuffix;
					// rememberMarker is false so this lookup leaves jarMarker, and so the base
					// directory, as set above.
					this.owner.altJarConnection = this.openJarConnection(primaryMarker, alternativeMarker, resourcePath, false);
					String location = this.owner.altJarConnection.getJarFile() == null ? "Unknown Location" : this.owner.altJarConnection.getJarFile().getName();
					this.owner.properties.put("PROP_FRM_LKL", location);
				} catch (ConfigItem e) {
					// A missing resource or a jar without the marker (ConfigItem) becomes
					// WarningException; any other failure becomes LabeledItem.
					throw new WarningException(e.getMessage());
				} catch (Exception e) {
					throw new LabeledItem(e.getMessage());
				}
			} else {
				URL markerUrl = this.owner.classLoader.getResource("__ritm");
				// Turns encoded spaces back into real spaces so File gets a usable path.
				String dirPath = new File(markerUrl.getFile().replaceAll("%20", " ")).getPath();
				String baseDir = dirPath + File.separator;
				AppSettings.logMessage("I$00$00$__set_dir_mdB");
				AppSettings.setBaseDir(baseDir);
			}

			String systemValue = null;
			String requiredValue = null;
			boolean belowRequired = false;

			try {
				systemValue = System.getProperty(AppSettings.getAppProperty("ap2"));
				requiredValue = AppSettings.getAppProperty("ap1");
				// Compares as text, ignoring case; for example, required 1.6 against 1.5.0 gives a
				// positive result at the third character, so startup stops with fe7. A null system
				// value throws inside this try and is reported with fe6.
				if(requiredValue.compareToIgnoreCase(systemValue) > 0) {
					belowRequired = true;
				}
			} catch (Exception e) {
				throw new InfoException(AppSettings.getAppProperty("fe6") + " rq=" + requiredValue + " rn=" + systemValue + " - " + e);
			}

			if(belowRequired) {
				throw new InfoException(AppSettings.getAppProperty("fe7") + " rq=" + requiredValue + " rn=" + systemValue);
			}

			AppSettings.logMessage("I$00$00$__create_abc");
			this.owner.settings = new LicenseManager(this.owner.properties);
			AppSettings.logMessage("I$00$00$___abc_created");
			this.owner.properties.put("PROP_LK_LK", this.owner.settings);
			AppSettings.logMessage("I$00$00$__load_abc");
			// init must come before verifyLicense, and the status queries below depend on both.
			this.owner.settings.init();
			AppSettings.logMessage("I$00$00$___abc_loaded");
			AppSettings.logMessage("I$00$00$__set_abc");
			this.owner.settings.verifyLicense();
			AppSettings.logMessage("I$00$00$___abc_done");
			TimeoutWatchdog watchdog = new TimeoutWatchdog(this);
			if((this.owner.settings.isTrialExpired() && this.owner.settings.isUnused()) || this.owner.settings.getStatus() == 0) {
				// A daemon thread, so the watchdog does not keep the JVM alive; it is stored under
				// PROP_FRM_ET so other code can reach it.
				watchdog.setDaemon(true);
				watchdog.start();
				this.owner.properties.put("PROP_FRM_ET", watchdog);
			}
		} catch (DataException dataException) {
			// The frame counts as started even on this failure, and the dialog appears only if the
			// owner is not yet ready.
			this.owner.setStarted(true);
			if(!this.owner.ready) {
				AppSettings.logMessage("I$00$00$__abcEXP_show");

				try {
					// invokeAndWait blocks until the dialog task has run on the event thread; any
					// failure there is wrapped in AppException with a short tag.
					SwingUtilities.invokeAndWait(new ReloadTask(this, dataException));
				} catch (Throwable t) {
					AppSettings.logMessage("I$00$00$___abcEXP_exception");
					throw AppException.wrap("abcEXP", t);
				}
			}
		} catch (DefaultText defaultText) {
			AppSettings.logMessage("I$00$00$__jrFL_show");

			try {
				SwingUtilities.invokeAndWait(new PrintTask(this, defaultText));
			} catch (Throwable t) {
				AppSettings.logMessage("I$00$00$___jrFL_exception");
				throw AppException.wrap("jfFL", t);
			}
		} catch (TextException2 textException) {
			AppSettings.logMessage("I$00$00$__abcSV_show");

			try {
				SwingUtilities.invokeAndWait(new SaveTask(this, textException));
			} catch (Throwable t) {
				AppSettings.logMessage("I$00$00$___abcSV_exception");
				throw AppException.wrap("abcSV", t);
			}
		} catch (AccountPanel accountPanel) {
			AppSettings.logMessage("I$00$00$__usrDR_show");

			try {
				SwingUtilities.invokeAndWait(new UserDirTaskRunnable(this, accountPanel));
			} catch (Throwable t) {
				AppSettings.logMessage("I$00$00$___usrDR_exception");
				throw AppException.wrap("usrDR", t);
			}
		} catch (WarningException warningException) {
			AppSettings.logMessage("I$00$00$__abcMS_show");

			try {
				SwingUtilities.invokeAndWait(new ExportTaskRunnable(this, warningException));
			} catch (Throwable t) {
				AppSettings.logMessage("I$00$00$___abcMS_exception");
				throw AppException.wrap("abcMS", t);
			}
		} catch (SimpleNamedItem simpleNamedItem) {
			AppSettings.logMessage("I$00$00$__abcCRP_show");

			try {
				SwingUtilities.invokeAndWait(new CreditTaskRunnable(this, simpleNamedItem));
			} catch (Throwable t) {
				AppSettings.logMessage("I$00$00$___abcCRP_exception");
				throw AppException.wrap("abcCRP", t);
			}
		} catch (LabeledItem labeledItem) {
			AppSettings.logMessage("I$00$00$__abcEXC_show");

			try {
				SwingUtilities.invokeAndWait(new ExceptionTaskRunnable(this, labeledItem));
			} catch (Throwable t) {
				AppSettings.logMessage("I$00$00$___abcEXP_exception");
				throw AppException.wrap("abcEXC", t);
			}
		} catch (InfoException infoException) {
			AppSettings.logMessage("I$00$00$__jvVR_show");

			try {
				SwingUtilities.invokeAndWait(new VersionTaskRunnable(this, infoException));
			} catch (Throwable t) {
				AppSettings.logMessage("I$00$00$___jvVR_exception");
				throw AppException.wrap("jvVR", t);
			}
		}

		// Reached after a normal run and after any handled failure, because none of the catch
		// blocks return.
		if(this.owner.settings.isDateExpired()) {
			AppSettings.logMessage("I$00$00$__abcGRP_show");

			try {
				SwingUtilities.invokeAndWait(new BackgroundLauncher(this));
			} catch (Throwable t) {
				AppSettings.logMessage("I$00$00$___abcGRP_exception");
				throw AppException.wrap("abcGRP", t);
			}
		}

	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
