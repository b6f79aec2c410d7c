package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * This FocusListener selects the text in its text component when the text
 * component is focused.
 */

final class SelectAllOnFocus implements FocusListener {

    /**
     * The Component to target.
     */
    private UndoTextField textComponent;

    /**
     * Construct a new SelectAllOnFocus listener open on the given
     * Component.
     * 
     * @param inTextComponent
     *            The Component this SelectAllOnFocus should target.
     */
    SelectAllOnFocus(UndoTextField inTextComponent) {
        textComponent = inTextComponent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    final public void focusLost(FocusEvent fe) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    final public void focusGained(FocusEvent fe) {
        textComponent.selectAll();
    }
}
