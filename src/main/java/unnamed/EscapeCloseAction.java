/*
 * On an action, calls the dialog's onOk when it has no changes; confirmCancel is asked only when
 * there are changes and must return true.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EscapeCloseAction extends AbstractAction {
	private BaseDialog2 dialog;
	
	EscapeCloseAction(final BaseDialog2 dialog) {
		this.dialog = dialog;
	}
	
	public final void actionPerformed(final ActionEvent e) {
		if (!dialog.changed || 
				BaseDialog2.confirmCancel(dialog)) {
			dialog.onOk();
		}
	}

}
