/*
 * Declares a final class that adds no members to MessageBase.
 */
package unnamed;

public final class AccountPanel extends MessageBase {
}
