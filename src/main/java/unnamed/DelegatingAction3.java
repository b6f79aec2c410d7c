package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// Delegates the work to an action created by the print preview factory for the
// object stored under the given property name.
public final class DelegatingAction3 extends ApplicationAction {

    // Indicates the name of the property we are using
    private String actionName;

    private AbstractAction delegate;

    // Creates an instance of this thing
    public DelegatingAction3(String property) {
        actionName = property;
    }

    @Override
    public final void actionPerformed(ActionEvent e) { 

        // Get the appropriate action from the data manager
        if (delegate == null) { 

            PreviewButtonFactory pPF = (PreviewButtonFactory)context.get("PROP_PRNTPRVFCD");
            if(pPF == null) {
                throw new RuntimeException("GPPA.aP pPF null");
            }

            TableDataSource aPt = (TableDataSource)context.get(actionName);
            if(aPt == null) {
                throw new RuntimeException("GPPA.aP aPt null");
            }

            delegate = pPF.createAction(context, aPt);
        }

        // Let the delegate handle us
        if (delegate != null) { 
            delegate.actionPerformed(new ActionEvent(this, hashCode(), ""));
        }
    }
}
