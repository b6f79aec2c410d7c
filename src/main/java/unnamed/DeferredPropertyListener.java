/*
 * Each property change queues a TitleUpdater on the Swing event thread and hands it this listener,
 * whose owner field holds the frame. The event itself is never inspected.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

final class DeferredPropertyListener implements PropertyChangeListener {
    final AppFrame owner;

    DeferredPropertyListener(final AppFrame appFrame) {
        this.owner = appFrame;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        SwingUtilities.invokeLater(new TitleUpdater(this));
    }
}
