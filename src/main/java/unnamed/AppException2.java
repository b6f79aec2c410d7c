/*
 * A KeyException subtype with a plain constructor and a message constructor.
 */
package unnamed;

public final class AppException2 extends KeyException {
    public AppException2() {
    }

    public AppException2(final String s) {
        super(s);
    }
}
