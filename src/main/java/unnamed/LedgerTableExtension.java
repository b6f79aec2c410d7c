/*
 * Final subclass of KeyException that adds no members.
 */
package unnamed;

public final class LedgerTableExtension extends KeyException {
}
