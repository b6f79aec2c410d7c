/*
 * Routes the main window's close request to the application quit routine, passing the owning
 * frame's properties.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MainWindowCloseAdapter extends WindowAdapter {
    private AppFrame owner;

    MainWindowCloseAdapter(final AppFrame appFrame) {
        this.owner = appFrame;
    }

    @Override
    public final void windowClosing(final WindowEvent windowEvent) {
        WorkbookFileActions.quitApplication(this.owner.properties);
    }
}
