package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus lost events to the owning FocusOwner.
 */
final class FocusLostAdapter extends FocusAdapter
{

    /* The FocusOwner notified when focus is lost.
     * @see unnamed.FocusOwner
     */
    private FocusOwner owner;

    /**
     * Constructor to set owner
     *
     * @param owner The FocusOwner this adapter notifies.
     */
    FocusLostAdapter(FocusOwner owner)
    {
        this.owner = owner;
    }

    /** Focus has been lost; passes the event to the owner.
     * @param focusEvent The focus event.
     */
    @Override
    public final void focusLost(FocusEvent focusEvent)
    {
        owner.validateValue(focusEvent);

    }
}
