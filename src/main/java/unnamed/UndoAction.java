package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

/**
 * Our Undo action class. The purpose of this class is to perform an undo
 * action on the UndoManager associated with the Component.
 *
 */

final class UndoAction extends AbstractAction {
    /** The Component to undo for. */
    private UndoTextField textComponent;

    /**
     * Create a new UndoAction on the given Component targeted to perform
     * the specified action.
     *
     * @param inTextComponent The Component to perform the undo for.
     * @param inName The name of this action, i.e., "undo".
     */
    UndoAction(UndoTextField inTextComponent, String inName) {
        super(inName);
        textComponent = inTextComponent;
    }

    /**
     * Perform the undo action on the given UndoManager. If you can't
     * undo, then bail.
     *
     * @param e The ActionEvent.
     */
    final public void actionPerformed(ActionEvent e) {
        try {
            if (textComponent.undoManager.canUndo())
                textComponent.undoManager.undo();
        } catch (CannotUndoException ex) {
            ;// Not much to do about this exception.
        }
    }
}
