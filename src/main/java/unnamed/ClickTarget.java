package unnamed;

/**
 * Receives the clicks of a ButtonHandler.
 */
public interface ClickTarget {
    void onClick();
}
