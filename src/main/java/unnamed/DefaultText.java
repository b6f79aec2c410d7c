/*
 * Message type that adds only constructors passing through to MessageBase.
 */
package unnamed;

public final class DefaultText extends MessageBase {
    public DefaultText() {
    }

    public DefaultText(final String s) {
        super(s);
    }
}
