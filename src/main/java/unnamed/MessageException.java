/*
 * MessageBase subtype with an empty constructor and a message constructor.
 */
package unnamed;

public final class MessageException extends MessageBase {
    public MessageException() {
    }

    public MessageException(final String s) {
        super(s);
    }
}
