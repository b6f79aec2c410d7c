package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Selects all the items in a JTable.
 */
public final class SelectAllTableAction extends ApplicationAction {
    public final void actionPerformed(ActionEvent ev) {

        // find who fired an event
        Component eventSource = (Component) ev.getSource();
        Component c;

        // get a window from the source and send the selectAll to it with its
        // focus owner
        if (eventSource instanceof JMenuItem) {
            Component invoker = ((JPopupMenu) (eventSource
                    .getParent())).getInvoker();

            if (invoker instanceof JMenu) {
                Container top = ((JMenu) invoker).getTopLevelAncestor();

                if (top instanceof Window) {
                    c = ((Window) top).getFocusOwner();
                } else {
                    return;
                }

            } else {
                c = invoker;
            }

            // now that you've got a focusOwner
            // check whether it is a table

            if (c instanceof JTable) // if its a table and focused on it
            {
                ((JTable) c).selectAll();
                ((JTable) c).repaint();
            }

        }

    }
}
