/*
 * Action listener that sets the given CategoryMaintenanceToolBars to view mode 1 on any action,
 * without reading the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeOneAltListener implements ActionListener {
    private CategoryMaintenanceToolBars target;

    ModeOneAltListener(CategoryMaintenanceToolBars target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent ae) {
        target.setViewMode(1);
    }
}
