/*
 * Empty subclass of KeyException that adds no members or behaviour.
 */
package unnamed;

public final class PlaceholderDialog extends KeyException {}
