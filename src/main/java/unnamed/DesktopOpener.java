/*
 * Opens an item with the system open command if present.
 */
package unnamed;

import java.io.IOException;

final class DesktopOpener extends PostMessageBase {
    // Whether the "open" command is available on this system.
    private static boolean hasOpenCommand = false;

    static {
        try {
            Process which = null;
            // Probed once at class load; a nonzero exit status or any exception leaves the flag
            // false, and showPost then does nothing.
            if ((which = Runtime.getRuntime().exec("which open")).waitFor()
                    == 0) {
                hasOpenCommand = true;
            }
        } catch (Exception except) {
        }
    }

    public DesktopOpener(AppSettings settings) {
        super(settings);
    }

    public final void showPost(String selectedItem) throws IOException {
        if (hasOpenCommand) {
            // Passing an argument array keeps a path with spaces as one argument.
            String[] command = new String[]{"open", selectedItem};
            Runtime.getRuntime().exec(command);
        }
    }
}
