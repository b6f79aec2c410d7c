/*
 * Action that routes a menu item click to the component the menu belongs to. For a popup opened
 * from a JMenu, that is the focus owner of the menu's top-level window; otherwise it is the
 * popup's invoker. A TableScrollPane is replaced by its table, and perform() runs only if the
 * result is a MenuActionTarget.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * MenuFocusAction items
 */
public final class MenuFocusAction extends ApplicationAction {

    @Override
    public final void actionPerformed(final ActionEvent event) {
        Component source = (Component) event.getSource();
        if (!(source instanceof JMenuItem)) {
            // cancel processing
            return;
        }

        //  invoked from a Menu Item popup menu
        Component focusOwner = null;
        Container fParent = ((JMenuItem) source).getParent();
        // The item's parent is cast to JPopupMenu without a check, so an item that is not inside a
        // popup menu raises ClassCastException.
        Component fInvoker = ((JPopupMenu) fParent).getInvoker();
        if (fInvoker instanceof JMenu) {
            Container window = ((JMenu) fInvoker).getTopLevelAncestor();
            if (window instanceof Window) {
                focusOwner = ((Window) window).getFocusOwner();
            } else {
                return;
            }
        } else {
            focusOwner = fInvoker;
        }
        if (focusOwner instanceof TableScrollPane) {
            focusOwner = ((TableScrollPane) focusOwner).getTable();
        }
        if (focusOwner instanceof MenuActionTarget) {
            // let the focused component handle the menu action
            ((MenuActionTarget) focusOwner).perform();
        }
    }
}
