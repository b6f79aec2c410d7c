package unnamed;

import java.beans.PropertyChangeEvent;

import javax.swing.Action;

/**
 * A class that enables or disables the Save As menu item.
 */
final class FsaActionUpdater implements Runnable {
	/** Reference to the firing object. */
	private PropertyChangeEvent event;
	
	/** Reference to the parent window. */
	private FrameChangeListener owner;
	
	/**
	 * Creates an object that enables or disables the Save As menu item.
	 * @param frame the listener whose frame holds the menu commands.
	 * @param ev the reason for the property change.
	 */
	FsaActionUpdater(FrameChangeListener frame, PropertyChangeEvent ev) {
		owner = frame;
		event = ev;
	}

	/*
	 * Enables or disables the save as menu option.
	 */
	public final void run() {
		Action fsa;
		if ((fsa = owner.frame.menuCommands.getAction("MA_FSA")) == null)
			return;

		// If the new value for the
		// save as  property is false, then disable the menu option.
		if ((Boolean) event.getNewValue())
			owner.frame.menuCommands.applyEnabled(fsa, ActionManager.enabledByDefault, 
					ActionManager.visibleByDefault);
		else
			owner.frame.menuCommands.applyEnabled(fsa, false, ActionManager.visibleByDefault);
	}
}
