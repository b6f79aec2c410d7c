package unnamed;

import javax.swing.AbstractAction;

// Creates an action that opens up a dialog
public final class AbstractActionFactory extends ToolBarAction {

    // Constructs this instance
    public AbstractActionFactory(boolean simple) {
        // The simple argument is not read; every instance starts enabled.
        enabled = true;
    }

    // Creates the abstract action
    @Override
    public final AbstractAction createAction(AppSettings ctxt, ReportProvider rp) { 
        // Each call builds a new dialog action bound to the given settings and report provider.
        return new OpenDialogAction(ctxt, rp);
    }
}
