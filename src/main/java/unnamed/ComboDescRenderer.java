/*
 * List cell renderer that keeps the default look but shows getComboDesc text for ComboDescribable
 * items; any other value keeps the default text.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public final class ComboDescRenderer extends DefaultListCellRenderer {
    public final Component getListCellRendererComponent(final JList list, final Object o, final int n, final boolean selected, final boolean b) {
        // Calling super first sets colours and the default text, and setText then overrides only
        // the text.
        super.getListCellRendererComponent(list, o, n, selected, b);
        if (o instanceof ComboDescribable) {
            this.setText(((ComboDescribable) o).getComboDesc());
        }
        return this;
    }
}
