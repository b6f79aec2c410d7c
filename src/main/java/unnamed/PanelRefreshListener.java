/*
 * Action listener that calls closePanel on its AdDialog for every action event, whatever the event
 * holds.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelRefreshListener implements ActionListener {
    private AdDialog panel;

    PanelRefreshListener(AdDialog dialog) {
        this.panel = dialog;
    }

    public final void actionPerformed(final ActionEvent actionEvent) {
        this.panel.closePanel();
    }
}
