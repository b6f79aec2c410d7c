/*
 * Forwards every action event to the help browser panel's redo method; nothing in the event itself
 * is read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegate implements ActionListener {
	private HelpBrowserPanel panel;
	
	ActionDelegate(final HelpBrowserPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(final ActionEvent e) {
		panel.redo();
	}
	
}
