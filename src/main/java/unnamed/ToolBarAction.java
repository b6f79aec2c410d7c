/*
 * Builds toolbar buttons from an action factory registered in the application settings. Both
 * public builders share one routine: it asks that factory for an action, wires the action to a new
 * button, copies its enabled state, and adds the button to the toolbar when one is given; the
 * icon-only variant clears the button text.
 */
package unnamed;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;

public abstract class ToolBarAction {
    protected boolean enabled = false;

    public ToolBarAction() {
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public abstract AbstractAction createAction(AppSettings appContext, ReportProvider aReportFactory);

    public static synchronized JButton createButton(AppSettings appContext,
            ReportProvider aReportFactory, JComponent toolBar) {
        return buildButton(appContext, aReportFactory, toolBar, false);
    }

    public static synchronized JButton createTextButton(AppSettings appContext,
            ReportProvider aReportFactory, JComponent toolBar) {
        return buildButton(appContext, aReportFactory, toolBar, true);
    }

    private static synchronized JButton buildButton(AppSettings appContext,
            ReportProvider aReportFactory, JComponent toolBar, boolean textButton) {
        ToolBarAction toolBarAction = (ToolBarAction)appContext.get("PROP_CHRTFCD");
        if(toolBarAction == null) {
            // A missing factory is an error rather than a silent skip, so no button is built.
            throw new RuntimeException("CF.aCB cF null");
        }
        AbstractAction aAction = toolBarAction.createAction(appContext, aReportFactory);
        AbstractAction t = null;
        
        JButton button = appContext.createButton(23);
        if(textButton == false) { button.setText(""); }
        button.addActionListener(aAction);
        // Copied once at build time, because the action is only added as a listener, not set as
        // the button's action, so later changes to it are not tracked.
        button.setEnabled(aAction.isEnabled());
        if(toolBar != null) {
            toolBar.add(button);
        }
        return button;
    }
}
