/*
 * Final subclass of FormatBase that adds no members of its own.
 */
package unnamed;

public final class DefaultFormat extends FormatBase {
}
