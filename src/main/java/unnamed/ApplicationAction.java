package unnamed;

import javax.swing.AbstractAction;

/**
 * Base for actions that hold the application context and workbook manager.
 */

public abstract class ApplicationAction extends AbstractAction {
    protected AppContext2 context;
    protected WorkbookManager admin;

    public ApplicationAction() {}

    public ApplicationAction(AppContext2 context) {
        initialize(context);
    }

    public final void initialize(AppContext2 acx) {
        context = acx;
        admin = (WorkbookManager) acx.get("PROP_ADM_ADM");
    }
}
