package unnamed;

/**
 * A focused component that performs the menu's action itself.
 */
public interface MenuActionTarget {
    void perform();
}
