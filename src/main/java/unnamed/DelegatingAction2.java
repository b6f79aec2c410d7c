/*
 * Swing action that, when fired, asks its owning dialog to close through closeIfAllowed.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DelegatingAction2 extends AbstractAction {
	private AbstractDialog owner;

	DelegatingAction2(AbstractDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		this.owner.closeIfAllowed();
	}
}
