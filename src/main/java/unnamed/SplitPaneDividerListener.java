/*
 * Keeps the DisplayAccounts check box menu item in line with a split pane's divider, treating a
 * divider near position zero as accounts hidden.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;

final class SplitPaneDividerListener implements PropertyChangeListener {
    private AccountViewPanel owner;

    SplitPaneDividerListener(final AccountViewPanel accountViewPanel) {
        this.owner = accountViewPanel;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        final JSplitPane splitPane = (JSplitPane) propertyChangeEvent.getSource();
        final JMenuItem menuItem;
        final JCheckBoxMenuItem checkBoxMenuItem;
        // The item is found each time through the menu builder registered as PROP_MS_AMS. A
        // location below 5 unchecks a checked item, and above 4 checks an unchecked one. For
        // example, dragging to 3 unchecks and dragging to 120 checks.
        if ((checkBoxMenuItem = (JCheckBoxMenuItem) (menuItem = (JMenuItem) ((MenuBuilder) this.owner.registry.get("PROP_MS_AMS")).findButton("DisplayAccounts")).getComponent()).isSelected() && splitPane.getDividerLocation() < 5) {
            checkBoxMenuItem.setSelected(false);
        } else if (!checkBoxMenuItem.isSelected() && splitPane.getDividerLocation() > 4) {
            checkBoxMenuItem.setSelected(true);
        }
    }
}
