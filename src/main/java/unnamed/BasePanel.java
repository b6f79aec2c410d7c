/*
 * Declares an abstract class with no members, usable only as a superclass.
 */
package unnamed;

public abstract class BasePanel {
}
