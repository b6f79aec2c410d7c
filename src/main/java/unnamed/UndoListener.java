package unnamed;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

/**
 * A class for keeping an UndoManager on a specific Component. This
 * class is an UndoableEditListener, so it allows us to attach it to
 * the Document associated with a Component and add
 * UndoableEditEvents.
 * 
 */

final class UndoListener implements UndoableEditListener {

    /**
     * The Component this is attached to.
     */
    private UndoTextField textComponent;

    /**
     * Construct an UndoListener on the given Component.
     * 
     * @param inTextComponent
     *            The Component to attach this UndoListener to.
     */
    UndoListener(UndoTextField inTextComponent) {
        textComponent = inTextComponent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.event.UndoableEditListener#undoableEditHappened(javax.swing.event.UndoableEditEvent)
     */
    final public void undoableEditHappened(UndoableEditEvent e) {
        // Remember the edit.
        textComponent.undoManager.addEdit(e.getEdit());
    }

}
