package unnamed;

import java.awt.event.FocusEvent;

/**
 * Checks the value of a field when it loses the focus.
 */
interface FocusOwner {
    void validateValue(FocusEvent event);
}
