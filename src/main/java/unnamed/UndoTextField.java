/*
 * Text field backed by a LimitedDocument, with undo and redo bound to Ctrl+Z and Ctrl+Y, a focus
 * listener and the application's forward focus-traversal keys. Every constructor ends in the
 * private one, which creates the undo manager and wires the listeners and key bindings;
 * setTextWithoutHistory sets the text and then clears the undo history.
 */
package unnamed;

import java.awt.KeyboardFocusManager;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.Document;
import javax.swing.undo.UndoManager;

public class UndoTextField extends JTextField {
    UndoManager undoManager;

    public UndoTextField() {
        this((Document) new LimitedDocument(), "", 0);
    }

    public UndoTextField(final int columns) {
        this((Document) new LimitedDocument(), "", columns);
    }

    public UndoTextField(final int columns, final int limit) {
        this(new LimitedDocument(limit), "", columns);
    }

    // The arguments are ignored: the field always uses LimitedDocument(1), two columns and centered text.
    public UndoTextField(final int columns, final int limit, final int alignment) {
        this(new LimitedDocument(1), "", 2);
        this.setHorizontalAlignment(JTextField.CENTER);
    }

    private UndoTextField(final Document document, final String s, final int columns) {
        super(document, s, columns);
        this.undoManager = new UndoManager();
        this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, AppSettings.getForwardKeys());
        this.addFocusListener(new SelectAllOnFocus(this));
        // Edits are recorded from the document present at construction; a document set later is
        // not wired to the undo manager.
        this.getDocument().addUndoableEditListener(new UndoListener(this));
        String actionName;
        // The same name keys both the action map and the input map, which binds the keystroke to
        // the action.
        this.getActionMap().put(actionName = "Undo", new UndoAction(this, actionName));
        this.getInputMap().put(KeyStroke.getKeyStroke("control Z"), actionName);
        this.getActionMap().put(actionName = "Redo", new RedoAction(this, actionName));
        this.getInputMap().put(KeyStroke.getKeyStroke("control Y"), actionName);
    }

    protected Document createDefaultModel() {
        return new LimitedDocument();
    }

    /**
     * Discarding after setText also drops the edit that setText just produced, so the new text
     * cannot be undone back to the old.
     */
    public final void setTextWithoutHistory(final String text) {
        this.setText(text);
        this.undoManager.discardAllEdits();
    }
}
