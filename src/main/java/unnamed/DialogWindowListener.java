/*
 * On window closing, calls the owner's onCancel when it has no changes, or, when it has changes,
 * only if BaseDialog2.confirmCancel returns true.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogWindowListener extends WindowAdapter {
	private BaseDialog2 owner;

	DialogWindowListener(final BaseDialog2 owner) {
		this.owner = owner;
	}
	
	public final void windowClosing(final WindowEvent e) {
		if (!owner.changed || 
				BaseDialog2.confirmCancel(owner)) {
			owner.onCancel();
		}
	}

}
