/*
 * Calls WorkbookFileActions.saveWorkbookAs with this action's context and admin objects and the
 * fixed key FF_O.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class SaveAsAction extends ApplicationAction {
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(final ActionEvent arg0) {
		WorkbookFileActions.saveWorkbookAs(context, admin, "FF_O");
	}

}
