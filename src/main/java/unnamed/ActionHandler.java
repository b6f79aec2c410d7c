package unnamed;

import java.awt.event.ActionEvent;

/**
 * Receives the actions forwarded by a SortListener.
 */
public interface ActionHandler {
    void forwardAction(ActionEvent event);
}
