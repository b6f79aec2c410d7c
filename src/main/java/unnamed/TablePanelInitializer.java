package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Loads the rows of a table panel whenever its data source is set.
 */
final class TablePanelInitializer implements PropertyChangeListener {
    private BaseTablePanel panel;

    TablePanelInitializer(BaseTablePanel panel) {
        this.panel = panel;
        panel.addPropertyChangeListener("DATASOURCE", this);
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        panel.model.load();
    }
}
