/*
 * Runnable that hides an AnimationWindow and then disposes it, in that order.
 */
package unnamed;

/**
 * <p/>
 * <p/>
 * HideAndDisposeTask, closes an AnimationWindow
 */

final class HideAndDisposeTask implements Runnable {

    HideAndDisposeTask(AnimationWindow arg) {
        window = arg;
    }

    @Override
    public final void run() {
        window.hide();
        window.dispose();
    }

    private AnimationWindow window;
}
