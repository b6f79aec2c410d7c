/*
 * Declares a single method that returns an object's combo description text.
 */
package unnamed;

public interface ComboDescribable {
   String getComboDesc();
}
