/*
 * A checked exception, extending MessageBase, with an optional message.
 */
package unnamed;

public class KeyException extends MessageBase {
    public KeyException() {
    }

    public KeyException(final String s) {
        super(s);
    }
}
