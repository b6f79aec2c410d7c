/*
 * Property listener that mirrors combo box "editor" and "model" changes onto an
 * AutoCompleteDocument. A new editor goes through setEditor, and a new model is stored directly in
 * the model field. Other property names are ignored.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;

/**
 * Keeps the editor and model of AutoCompleteDocument in sync with the combo box properties.
 */

final class ComboPropertySync implements PropertyChangeListener {

    private AutoCompleteDocument combo;

    ComboPropertySync(AutoCompleteDocument arg) {
        combo = arg;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent event) {

        String property = event.getPropertyName();
        if (property.equals("editor")) {
            combo.setEditor((ComboBoxEditor) event.getNewValue());
        }
        if (property.equals("model")) {
            // The new value is cast without a check, so a value that is not a ComboBoxModel raises
            // ClassCastException.
            combo.model = (ComboBoxModel) event.getNewValue();
        }

    }

}
