/*
 * Thread that runs AppFrame.runAppInitializer for its frame and logs before and after the call.
 */
package unnamed;

final class InitThread extends Thread {
	private AppFrame owner;

	InitThread(AppFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AppSettings.logMessage("B$03$sJI$_Start");
		AppFrame.runAppInitializer(this.owner);
		AppSettings.logMessage("B$03$sJI$_Done");
	}
}
