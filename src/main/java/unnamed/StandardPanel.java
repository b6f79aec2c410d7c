/*
 * Message type that adds nothing to MessageBase except a public no-argument constructor.
 */
package unnamed;

public final class StandardPanel extends MessageBase
{
    public StandardPanel()
    {
    }
}
