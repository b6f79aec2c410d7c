/*
 * Swing action that closes its HelpWindow through closeWindow.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DelegatingAction extends AbstractAction {
	private HelpWindow owner;

	DelegatingAction(HelpWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		this.owner.closeWindow();
	}
}
