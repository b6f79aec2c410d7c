/*
 * Forwards every action event to the help browser panel's undo method; nothing in the event itself
 * is read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegate2 implements ActionListener {
	private HelpBrowserPanel panel;
	
	ActionDelegate2(final HelpBrowserPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(final ActionEvent e) {
		panel.undo();
	}
	
}
