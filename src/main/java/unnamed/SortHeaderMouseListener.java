/*
 * Handles clicks on a table header to drive sorting through shared state on the TableSorter's
 * context. A click is mapped from its x position to a view column, then to a model column, and is
 * ignored unless the sorter reports that index as selected. Clicking the same column again toggles
 * the sortable flag. Clicking a new column records it and sets the flag to true, and refreshView
 * then applies the change.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

final class SortHeaderMouseListener extends MouseAdapter {
    private TableSorter header = null;

    SortHeaderMouseListener(TableSorter header) {
        this.header = header;
    }
    
    /**
    * Clicking on header cell sets sort index for the table model.
    *
    * @param mouseEvent the <code>MouseEvent</code> object.
    */
    @Override
    public final void mouseClicked(MouseEvent mouseEvent) {
        TableColumnModel columnModel;
        JTable table = header.context.table;
        columnModel = table.getColumnModel();
        int viewColumn = columnModel.getColumnIndexAtX(mouseEvent.getX());
        // getColumnIndexAtX returns -1 when the click is past the last column. The model index is
        // used so that sorting still targets the right data after columns are reordered.
        int column = viewColumn < 0 ? -1 : columnModel.getColumn(viewColumn).getModelIndex();
        if(column < 0 || !header.isIndexSelected(column))
            return;
        // Example: clicking model column 2 twice first sets lastIndex to 2 with sortable true, and
        // then flips sortable to false.
        if(header.context.lastIndex == column) {
            header.context.sortable = !header.context.sortable;
        } else {
            header.context.lastIndex = column;
            header.context.sortable = true;
        }
        header.refreshView();
    }
}
