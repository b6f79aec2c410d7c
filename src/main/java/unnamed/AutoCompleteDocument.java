package unnamed;

import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * A document that is used in conjunction with a JComboBox to get "autocomplete"
 * functionality as the user enters data. Handling of the case where a selection
 * is made, then the user does backspace will not reverse or display any other
 * option to auto-complete upon.
 */

public final class AutoCompleteDocument extends PlainDocument {
    private boolean           selecting            = false;

    private JComboBox         comboBox;
    ComboBoxModel             model;
    JTextComponent            textComponent;
    boolean                   ignoreEvents         = false;
    boolean                   isJava15;

    boolean                   autoCompleteEnabled  = false;

    boolean                   removeBackward;

    private KeyListener       keyListener;
    private FocusListener     focusListener;

    /**
     * Create a new AutoCompleteDocument linked to a JComboBox. Auto-completion
     * is not enabled upon creation.
     * 
     * @param inCombo
     *            The JComboBox tied to this AutoCompleteDocument.
     */
    public AutoCompleteDocument(JComboBox inCombo) {
        this(inCombo, false);
    }

    /**
     * Create a new AutoCompleteDocument linked to a JComboBox.
     * 
     * @param inCombo
     *            The JComboBox tied to this AutoCompleteDocument.
     * @param autoCompleteEnabled
     *            Not used.
     */
    private AutoCompleteDocument(JComboBox inCombo, boolean autoCompleteEnabled) {
        this.comboBox = inCombo;
        selecting = false;
        this.model = inCombo.getModel();
        comboBox.addActionListener(new ReloadAction(this));
        comboBox.addPropertyChangeListener(new ComboPropertySync(this));
        keyListener = new BackspaceTracker(this);
        isJava15 = System.getProperty("java.version").startsWith("1.5");
        focusListener = new ComboFocusLostHandler(this, comboBox);
        setEditor(inCombo.getEditor());

        Object selected = comboBox.getSelectedItem();
        if (selected != null) {
            setText(selected.toString());
        }
        selectFromEnd(0);
    }

    final void setEditor(ComboBoxEditor editor) {
        if (textComponent != null) {
            textComponent.removeKeyListener(keyListener);
            textComponent.removeFocusListener(focusListener);
        }
        if (editor != null) {
            textComponent = (JTextComponent) (editor.getEditorComponent());
            textComponent.addKeyListener(keyListener);
            textComponent.addFocusListener(focusListener);
            textComponent.setDocument(this);
        }
    }

    /**
     * Remove characters from the Document. With auto-completion enabled, beep
     * when removing at the start of the Document and show the matching item if
     * there is one; otherwise pass the remove call on to the superclass.
     * 
     * @param offs
     *            The index into the Document to start removing.
     * @param len
     *            The number of characters to remove from the Document.
     * @throws BadLocationException
     *             If an invalid offset was accessed in the Document.
     */
    final public void remove(int offs, int len) throws BadLocationException {

        if (ignoreEvents) {
            return;
        }

        if (autoCompleteEnabled) {
            if (offs > 0) {
                if (removeBackward) {
                    offs--;
                }
            } else {
                comboBox.getToolkit().beep();
            }

            Object item = findMatch(getText(0, getLength()));

            if (item != null) {
                setText(item.toString());
                selectFromEnd(offs);
            } else {
                super.remove(offs, len);
            }
        }

        else {
            super.remove(offs, len);
        }
    }

    /**
     * Insert the String and search the ComboBoxModel for an item matching the
     * contents of the Document.
     * 
     * @param offs
     *            The index into the Document to start inserting.
     * @param str
     *            The String to insert into the Document.
     * @param a
     *            The AttributeSet associated with str.
     * @throws BadLocationException
     *             If an invalid offset was accessed in the Document.
     */
    final public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException {

        if (ignoreEvents) {
            return;
        }

        super.insertString(offs, str, a);
        Object item = findMatch(getText(0, getLength()));

        if (selecting) {
            if (item != null) {
                ignoreEvents = true;
                model.setSelectedItem(item);
                ignoreEvents = false;
            } else {
                item = comboBox.getSelectedItem();
                offs -= str.length();
                comboBox.getToolkit().beep();
            }

            setText(item.toString());
            int end = offs + str.length();
            selectFromEnd(end);

            return;
        }

        boolean moveFromEnd = true;

        if (item == null) {
            moveFromEnd = false;
            item = getText(0, getLength());
        }

        int currentPos = textComponent.getCaretPosition();
        setText(item.toString());

        if (moveFromEnd) {
            int end = offs + str.length();
            selectFromEnd(end);
        }

        else {
            textComponent.setCaretPosition(currentPos);
        }
    }

    private void setText(String text) {
        try {
            super.remove(0, getLength());
            super.insertString(0, text, null);
        } catch (BadLocationException ble) {
            throw new RuntimeException(ble.toString());
        }
    }

    void selectFromEnd(int beginAt) {
        textComponent.setCaretPosition(getLength());
        textComponent.moveCaretPosition(beginAt);
    }

    /**
     * Iterate over the ComboBoxModel and try to find a String in the list which
     * matches the given string.
     * 
     * @param s
     *            The String to search the ComboBoxModel for.
     * @return The Object which matched, or null if no Object matched the given
     *         String.
     */
    private Object findMatch(String s) {

        // First check if the currently selected item matches
        Object selectedItem = model.getSelectedItem();

        if (selectedItem != null) {
            if (startsWithIgnoreCase(selectedItem.toString(), s)) {
                return selectedItem;
            }
        }

        // Didn't match selected object, search the list
        int i, c;

        for (i = 0, c = model.getSize(); i < c; i++) {
            Object current = model.getElementAt(i);

            if (current != null) {
                if (startsWithIgnoreCase(current.toString(), s)) {
                    return current;
                }
            }
        }

        return null;
    }

    private static boolean startsWithIgnoreCase(String str1, String str2) {
        return str1.toUpperCase().startsWith(str2.toUpperCase());
    }
}
