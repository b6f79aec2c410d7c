package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegate2 implements ActionListener {
	private HelpBrowserPanel panel;
	
	ActionDelegate2(final HelpBrowserPanel panel1) {
		panel = panel1;
		return;
	}

	public final void actionPerformed(final ActionEvent e) {
		panel.undo();
		return;
	}
	
}
