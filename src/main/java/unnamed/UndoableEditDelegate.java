/*
 * Adds each undoable edit to the help browser panel's undo manager and only then calls
 * updateButtons, so the button refresh already sees the new edit.
 */
package unnamed;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

final class UndoableEditDelegate implements UndoableEditListener {
	private HelpBrowserPanel panel;
	
	UndoableEditDelegate(final HelpBrowserPanel panel) {
		this.panel = panel;
	}

	public void undoableEditHappened(final UndoableEditEvent e) {
		panel.undoManager.addEdit(e.getEdit());
		panel.updateButtons();
	}
	
}
