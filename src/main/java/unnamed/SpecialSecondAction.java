/*
 * Merges statements in the StatementPanel stored in the context under PROP_SP_SP, and does nothing
 * when none is stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * Class for SpecialSecond Action.
 */
public final class SpecialSecondAction extends ApplicationAction {
    @Override
    public final void actionPerformed(final ActionEvent ae) {
        final StatementPanel panel = (StatementPanel) this.context.get("PROP_SP_SP");
        if (panel != null) {
            panel.mergeStatements();
        }
    }
}
