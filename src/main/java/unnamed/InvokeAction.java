/*
 * Swing action that calls abort on the WizardDialog passed to its constructor whenever it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class InvokeAction extends AbstractAction {
    
    private WizardDialog panel;
    
    InvokeAction(WizardDialog cwd) { super(); this.panel = cwd; }

    /**
     * The event itself is ignored, so any source triggers the same abort.
     */
    @Override
    public final void actionPerformed(ActionEvent e) { panel.abort(); }
}
