package unnamed;

final class InitThread extends Thread {
	private AppFrame owner;

	InitThread(AppFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AppSettings.logMessage("B$03$sJI$_Start");
		this.owner.startApplication();
		AppSettings.logMessage("B$03$sJI$_Done");
	}
}
