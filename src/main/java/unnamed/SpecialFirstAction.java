/*
 * Splits the statement in the StatementPanel stored in the context under PROP_SP_SP, and does
 * nothing when none is stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * Class for SpecialFirst Action.
 */
public final class SpecialFirstAction extends ApplicationAction {
    @Override
    public final void actionPerformed(final ActionEvent ae) {
        final StatementPanel panel = (StatementPanel) this.context.get("PROP_SP_SP");
        if (panel != null) {
          panel.splitStatement();
        }
    }
}
