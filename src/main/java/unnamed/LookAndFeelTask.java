/*
 * Applies the saved look and feel on the thread that runs it.
 */
package unnamed;

final class LookAndFeelTask implements Runnable {
	private AppFrame owner;

	LookAndFeelTask(AppFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AppSettings.logMessage("I$00$___laf_invoked");
		// The stored value is an index read from the frame's user properties under the key from
		// AppSettings.getLafKey; AppSettings.setLookAndFeel receives it unchanged.
		int lafIndex = this.owner.properties.getIntUserProperty(AppSettings.getLafKey());
		AppSettings.logMessage("I$00$___laf_value" + " " + lafIndex);
		AppSettings.setLookAndFeel(lafIndex);
		AppSettings.logMessage("I$00$___laf_changed");
	}
}
