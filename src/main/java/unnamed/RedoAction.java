package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

/**
 * A class to handle redo actions made on this document.
 */
final class RedoAction extends AbstractAction {
    
    private UndoTextField undoManager;
    
    RedoAction(UndoTextField manager, String name) {
        super(name);
        undoManager=manager;
    }
    public final void actionPerformed(ActionEvent ev){
        try{
            if(undoManager.undoManager.canRedo()) {
                undoManager.undoManager.redo();
            }
        } catch (CannotRedoException ex) {
            // nothing to redo
        }
    }

}
