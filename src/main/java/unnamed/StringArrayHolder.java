/*
 * Message object that can carry a text message through MessageBase or a string array.
 */
package unnamed;

public final class StringArrayHolder extends MessageBase {

    String[] values;

    public StringArrayHolder() { }

    public StringArrayHolder(String msg) {
        super(msg);
    }

    public StringArrayHolder(String[] values) {
        this.values = values;
    }
}
