/*
 * Mouse handler for a BaseTablePanel's table. A right (meta-down) click outside the current
 * selection moves the selection to the clicked row. After that, a click with a count above one
 * calls onRefresh, and any other click calls onActivate.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;

final class TableMouseHandler extends MouseAdapter {
    private BaseTablePanel owner;

    TableMouseHandler(BaseTablePanel owner) {
        this.owner = owner;
    }

    public final void mouseClicked(MouseEvent ev) {
        if (ev.isMetaDown()) {
            // A right click outside the current selection selects the
            // clicked row.
            int row = owner.table.rowAtPoint(new Point(ev.getX(), ev.getY()));

            ListSelectionModel lsm;
            int fromRow = (lsm = owner.table.getSelectionModel())
                    .getMinSelectionIndex();
            int toRow = lsm.getMaxSelectionIndex();
            // Example: with rows 3–6 selected, a right click on row 8 gives 8 > 6, so only row 8
            // becomes selected, while a click on row 5 keeps all four rows; with no selection both
            // bounds are -1, so any row from 0 up gets selected.
            if (row < fromRow || row > toRow) {
                lsm.setSelectionInterval(row, row);
            }
        }

        // Runs after the selection update, so onRefresh and onActivate see the row the user
        // right-clicked.
        if (ev.getClickCount() > 1)
            owner.onRefresh();
        else
            owner.onActivate();
    }
}
