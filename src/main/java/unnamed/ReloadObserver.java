/*
 * Links an Observable to a TransactionPanel: every notification, whatever its argument, makes the
 * panel update its headers.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * observe reloads
 */
final class ReloadObserver implements Observer {
    private TransactionPanel panel;

    ReloadObserver(TransactionPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void update(Observable observable, Object object) {
        panel.updateHeaders();
    }
}
