/*
 * Wraps a JTable in a scroll pane whose vertical and horizontal bars appear only when needed, and
 * keeps the table so getTable can return it.
 */
package unnamed;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

public final class TableScrollPane extends JScrollPane {
    // Kept so callers can get at the wrapped table.
    private JTable table;

    public TableScrollPane(JTable table, int sizeOfVerticalScrollBar,
                           int sizeOfHorizontalScrollBar) {
        super(table,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        this.table = table;

    }

    /**
     * Returns the table given to the constructor, whatever the viewport currently shows.
     */
    public final JTable getTable() {
        return table;
    }
}
