/*
 * Refreshes a new-period dialog's split start display whenever the watched component loses focus,
 * using the dialog's static updater.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusLostHandler extends FocusAdapter
{
    FocusLostHandler(NewPeriodDialog adaptee)
    {
        dialog = adaptee;
    }

    public final void focusLost(FocusEvent event)
    {
        NewPeriodDialog.updateSplitStartDisplay(dialog);
    }

    private NewPeriodDialog dialog;
}
