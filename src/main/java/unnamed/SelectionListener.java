/*
 * Pushes the statement list's selection into the owning panel's event panel once a selection
 * change has settled. An empty selection clears the event panel only when the list has no rows. A
 * non-empty selection shows the object at the lowest selected index.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionListener implements javax.swing.event.ListSelectionListener {

    private StatementPanel owner;

    SelectionListener(StatementPanel panel)
    {
        this.owner = panel;
    }

    @Override
    public final void valueChanged(javax.swing.event.ListSelectionEvent event)
    {
        // Intermediate events while the selection is still changing are skipped, so the event
        // panel updates once per finished change.
        if(event.getValueIsAdjusting())
        {
            return;
        }
        ListSelectionModel listselectionmodel;
        if((listselectionmodel = (ListSelectionModel)event.getSource()).isSelectionEmpty())
        {
            // If rows remain, an empty selection leaves the event panel showing its last object.
            if(this.owner.statementList.getRowCount() > 0)
            {
                return;
            } else
            {
                this.owner.eventPanel.update(null);
                return;
            }
        } else
        {
            // suppressUpdates is true only while the event panel is being filled from the list.
            this.owner.suppressUpdates = true;
            // If rows 2 to 4 are selected, getMinSelectionIndex returns 2, so the object at row 2
            // is shown.
            this.owner.eventPanel.update(this.owner.statementList.getObjectAt(listselectionmodel.getMinSelectionIndex()));
            this.owner.suppressUpdates = false;
            return;
        }
    }

}
