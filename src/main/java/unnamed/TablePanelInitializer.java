/*
 * Registers itself on a BaseTablePanel in its constructor, both as a "DATASOURCE" property
 * listener and as an ancestor listener. Every DATASOURCE change reloads the panel's model. The
 * first ancestorAdded event also loads it once, and the panel's initialized flag makes later
 * additions do nothing.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Loads the rows of a table panel when it is first shown and whenever its
 * data source is set.
 */
final class TablePanelInitializer implements PropertyChangeListener, AncestorListener {
    private BaseTablePanel panel;

    TablePanelInitializer(BaseTablePanel panel) {
        this.panel = panel;
        panel.addPropertyChangeListener("DATASOURCE", this);
        panel.addAncestorListener(this);
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        panel.model.load();
    }

    @Override
    public final void ancestorAdded(AncestorEvent event) {
        // The flag lives on the panel, so a panel already marked initialized elsewhere skips this
        // first load.
        if (!panel.initialized) {
            panel.initialized = true;
            panel.model.load();
        }
    }

    @Override
    public final void ancestorRemoved(AncestorEvent event) {
    }

    @Override
    public final void ancestorMoved(AncestorEvent event) {
    }
}
