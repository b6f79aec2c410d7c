package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegate implements ActionListener {
	private HelpBrowserPanel panel;
	
	ActionDelegate(final HelpBrowserPanel panel1) {
		panel = panel1;
		return;
	}

	public final void actionPerformed(final ActionEvent e) {
		panel.redo();
		return;
	}
	
}
