/*
 * Responds to any action event by asking the panel's owner to re-evaluate its next and finish
 * buttons.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the owner's panel and reloads its pages
 */
final class RefreshListener implements ActionListener {
    /**
     * The panel whose owner receives both refresh calls; set once by the constructor.
     */
    private ChoicePagePanel panel;

    RefreshListener(ChoicePagePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        panel.owner.refreshNextButton();
        panel.owner.refreshFinishButton();
    }
}
