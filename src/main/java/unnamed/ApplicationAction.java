package unnamed;

import javax.swing.AbstractAction;

/**
 * Base for actions that hold the application context and workbook manager.
 */

public abstract class ApplicationAction extends AbstractAction {
    protected AppSettings context;
    protected WorkbookManager admin;

    public ApplicationAction() {}

    public ApplicationAction(AppSettings context) {
        initialize(context);
    }

    public final void initialize(AppSettings acx) {
        context = acx;
        admin = (WorkbookManager) acx.get("PROP_ADM_ADM");
    }
}
