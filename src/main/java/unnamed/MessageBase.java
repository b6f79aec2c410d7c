/*
 * A checked exception with an optional message; KeyException extends it.
 */
package unnamed;

public class MessageBase extends Exception {
    public MessageBase() {
    }

    public MessageBase(final String s) {
        super(s);
    }
}
