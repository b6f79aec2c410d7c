/*
 * Action listener that sets the given CategoryMaintenanceToolBars to view mode 0 on any action,
 * without reading the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeZeroListener implements ActionListener {
    private CategoryMaintenanceToolBars target;

    ModeZeroListener(CategoryMaintenanceToolBars target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent ae) {
        target.setViewMode(0);
    }
}
