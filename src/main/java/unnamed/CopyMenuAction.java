/*
 * Routes a copy menu command to Swing's standard copy action, choosing the component to copy from:
 * the focused component of the window for an item in a menu-bar menu, or the invoker of the popup
 * for a context menu item.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;

public final class CopyMenuAction extends ApplicationAction {
    private Action copyAction = TransferHandler.getCopyAction();

    public final void actionPerformed(ActionEvent origActionEvent) {
        Component srcComponent;

        // Events whose source is not a menu item are ignored.
        if ((srcComponent = (Component) origActionEvent.getSource())
                instanceof JMenuItem) {
            // Find the component the copy should act on.
            Component ownerComponent;

            // Assumes the item's parent is a JPopupMenu, or the cast throws; when that popup
            // belongs to a JMenu, the real target is the window's focus owner.
            if ((ownerComponent
                    = ((JPopupMenu) srcComponent.getParent()).getInvoker())
                    instanceof JMenu) {
                Container ownerContainer = null;

                if (!((ownerContainer
                        = ((JMenu) ownerComponent).getTopLevelAncestor())
                        instanceof Window)) {
                    // Without an enclosing Window there is no focus owner to copy from, so nothing
                    // is copied.
                    return;
                }

                ownerComponent
                        = ((Window) ownerContainer).getFocusOwner();
            }

            // Relay the event to the standard copy action with that
            // component as its source.
            ActionEvent relayActionEvent = null;
            copyAction.actionPerformed((relayActionEvent = new ActionEvent(
                    ownerComponent,
                    origActionEvent.getID(),
                    origActionEvent.getActionCommand(),
                    origActionEvent.getWhen(),
                    origActionEvent.getModifiers())));
        }

    }
}
