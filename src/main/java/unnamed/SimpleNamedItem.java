/*
 * MessageBase subclass whose two constructors pass straight to the superclass constructors.
 */
package unnamed;

public final class SimpleNamedItem extends MessageBase {
  public SimpleNamedItem() {
  }

  public SimpleNamedItem(String message) {
    super(message);
  }
}
