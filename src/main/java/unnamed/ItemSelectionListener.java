/*
 * When an item becomes selected (state change 1, ItemEvent.SELECTED), passes the panel's currently
 * selected statement to the observers of the statement source; deselection events are ignored.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemSelectionListener implements ItemListener {
	private TransactionLoanPanel panel;
							
	ItemSelectionListener(final TransactionLoanPanel panel) {
		this.panel = panel;
	}
	
	public final void itemStateChanged(final ItemEvent e) {
		if (e.getStateChange() == 1) {
			panel.statementSource.notifyObservers(panel.statementBox.getSelectedItem());
		}
	}
							
}
