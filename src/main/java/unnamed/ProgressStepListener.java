/*
 * On an action, switches the panel's statement view to section 1; the event's details are not
 * read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProgressStepListener implements ActionListener {
	private YearlyTotalsPanel panel;
	
	ProgressStepListener(final YearlyTotalsPanel panel) {
		this.panel = panel;
	}
		
	@Override
	public final void actionPerformed(final ActionEvent e) {
		panel.statementView.setSection(1);
	}
	
}
