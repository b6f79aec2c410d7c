/*
 * MessageBase subtype with an empty constructor and a message constructor.
 */
package unnamed;

public final class TextException2 extends MessageBase {
    public TextException2() {
    }

    public TextException2(final String s) {
        super(s);
    }
}
