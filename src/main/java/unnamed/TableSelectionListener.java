/*
 * Selection listener that points the panel's data source at the row object picked in the selection
 * model, or clears it when nothing is selected.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class TableSelectionListener implements ListSelectionListener {
    private WildcardTablePanel table;

    TableSelectionListener(WildcardTablePanel panel) {
        this.table = panel;
    }

    public final void valueChanged(final ListSelectionEvent listSelectionEvent) {
        // Events from a selection still in progress, such as a drag, are skipped; only the final
        // state is applied.
        if (listSelectionEvent.getValueIsAdjusting()) {
            return;
        }
        ListSelectionModel selectionModel = (ListSelectionModel) listSelectionEvent.getSource();
        if (selectionModel.isSelectionEmpty()) {
            // An empty selection clears the data source with null.
            table.setDataSource((Object) null);
            return;
        }

        // With several rows selected, the lowest index is used; for rows 2 to 5, row 2's object is
        // the one looked up.
        int minSelectionIndex = selectionModel.getMinSelectionIndex();
        table.setDataSource(((CategoryTablePanel) table.dataSource).getObjectAt(minSelectionIndex));
    }
}
