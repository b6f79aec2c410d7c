/*
 * Renders column headers with one reused JLabel: text centered, icon to the right of the text. The
 * icon depends on the BaseTablePanel's sort state. The column at lastIndex gets the ascending or
 * descending arrow, depending on panel.sortable. Other columns listed in keySet get ICON_NONE, and
 * all the rest get no icon.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a column header with an arrow showing how the column sorts the rows.
 */
final class HeaderRenderer extends JLabel implements TableCellRenderer {
    private BaseTablePanel panel;

    HeaderRenderer(BaseTablePanel panel) {
        this.panel = panel;
        setHorizontalAlignment(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.LEFT);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Uses the model index, so the arrow stays with its column after the user drags columns
        // into a new order.
        int index = table.convertColumnIndexToModel(column);
        setText(value == null ? "" : value.toString());
        setFont(table.getTableHeader().getFont());
        if (index == panel.lastIndex) {
            setIcon(panel.sortable ? BaseTablePanel.ICON_ASCENDING : BaseTablePanel.ICON_DESCENDING);
        } else if (panel.keySet != null && panel.keySet.contains(new Integer(index))) {
            setIcon(BaseTablePanel.ICON_NONE);
        } else {
            setIcon(null);
        }
        // The same label is returned for every header cell, so each call must set its text, font
        // and icon again.
        return this;
    }
}
