/*
 * On an action, calls the dialog's validateInput when it has no changes, or, when it has changes,
 * only if BaseDialog2.confirmCancel returns true.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DialogAction extends AbstractAction {
	private BaseDialog2 dialog;
	
	DialogAction(final BaseDialog2 dialog) {
		this.dialog = dialog;
	}
	
	public final void actionPerformed(ActionEvent e) {
		if (!dialog.changed || 
				BaseDialog2.confirmCancel(dialog)) {
			dialog.validateInput();
		}
	}

}
