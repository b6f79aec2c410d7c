/*
 * Starts the application by building a SettingsFrame. If setup throws any Throwable, it reports a
 * configuration error and exits with status -1.
 */
package my;

import unnamed.ErrorDialogs;
import unnamed.SettingsFrame;

public final class HomeCreditCardManagerLite {
    // application entry point
    public static void main(String argv[]) {
        try {
            new SettingsFrame("+");
        } catch (Throwable t) {
            ErrorDialogs.printConfigurationError(t);
            System.exit(-1);
        }
    }
}
