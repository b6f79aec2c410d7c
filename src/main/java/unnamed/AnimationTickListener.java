/*
 * Timer listener that advances an AnimationWindow's progress by its speed on each tick and
 * repaints the window's content pane. Once progress exceeds 170 it wraps to zero instead; for
 * example, 171 becomes 0.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * AnimationTick Listener, timer listener of AnimationWindow
 */

final class AnimationTickListener implements ActionListener {
    @Override
    public final void actionPerformed(ActionEvent event) {
        long currentTick = System.currentTimeMillis();
        if ("EXTERNAL".equals(event.getActionCommand())) {
            // An EXTERNAL tick arriving within 100 ms of the last accepted tick is ignored,
            // because startTime is updated only after this check.
            if (currentTick - window.startTime < 100) { // cancel processing
                return;
            }
        }
        window.startTime = currentTick;
        // lastTick and deadline are set once, on the first tick, so deadline stays 2000 ms after
        // that tick.
        if (window.lastTick == 0) {
            window.lastTick = currentTick;
            window.deadline = window.lastTick + 2000;
        }
        if (window.progress > 170d) {
            window.progress = 0d;
        } else {
            window.progress = window.progress + window.speed;
        }

        window.getContentPane().repaint();
    }

    AnimationTickListener(AnimationWindow arg) {
        window = arg;
    }

    private AnimationWindow window;
}
