package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class SelectAllOnFocusListener
    implements FocusListener
{
    SelectAllOnFocusListener(SecretInputField adaptee)
    {
        field = adaptee;
    }

    /**
     * Select all the text in the field when it gains focus.
     */
    public final void focusGained(FocusEvent event)
    {
        field.selectAll();
    }

    /**
     * Leave alone on focusLost.
     */
    public final void focusLost(FocusEvent event)
    {
    }

    // Secret field
    private SecretInputField field;
}
