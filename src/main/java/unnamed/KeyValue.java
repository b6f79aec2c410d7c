/*
 * Pairs a public, mutable name string with a value string, both set at construction.
 */
package unnamed;

final class KeyValue {
	public String name;

	public String value;

	public KeyValue(HelpWindow owner, String n, String v) {
		name = n;
		value = v;
	}
}
