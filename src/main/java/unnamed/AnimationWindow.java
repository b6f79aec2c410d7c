package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A companion window for animating a certain component.
 * The loading indicator is shown on the window's glass pane.
 */
public final class AnimationWindow extends JWindow {

    private Timer timer;

    /**
     * The current position of the progress indicator.
     */
    double progress = 0.0f;

    /**
     * The speed of the animation.
     */
    double speed = 1.5f;

    long startTime;

    // The timer action listener
    private ActionListener tickListener;

    long lastTick = 0;
    long deadline = 0;

    public AnimationWindow(JComponent component, Frame ownerWindow, boolean dismissOnGlassPaneClick, Color overlayColor) {
        super(ownerWindow);

        Dimension preferredSize = component.getPreferredSize();

        getContentPane().add(component, BorderLayout.CENTER);

        addGlassPane(ownerWindow, preferredSize, dismissOnGlassPaneClick, overlayColor);

        pack();
        setBounds(GuiUtils.getCenteredBounds(this));
        setVisible(true);

        // Setup the timer ticks to handle the animation
        tickListener = new AnimationTickListener(this);
        timer = new Timer(100, tickListener);

        timer.start();
    }
    
    public final synchronized void waitForDismiss() {

        long now = System.currentTimeMillis();
        if(deadline - now > 100) {
            try {
                if(!SwingUtilities.isEventDispatchThread()) {
                    wait(deadline - now);
                }
            } catch(Exception e) {
                // Intentionally ignored
            }
        }

        // Now, hide this window
        dismiss();
    }

    public final void dismiss() {

        timer.stop();

        // Hide and dispose the window on the event dispatch thread
        SwingUtilities.invokeLater(new HideAndDisposeTask(this));            
    }
    
    // Forces a timer tick when called on the event dispatch thread
    public final void fireTick() {
        if(!SwingUtilities.isEventDispatchThread()) {
            return;
        }
        tickListener.actionPerformed(new ActionEvent(this, hashCode(), "EXTERNAL"));        
    }

    public final void freeze() {
        speed = 0;
    }

    public final void resume() {
        speed = 1.5;
    }

    // Handles the given action by id: 1 stops the timer, 2 toggles pause, 3 dismisses.
    public final void handleAction(int actionId) {
        switch (actionId) {
        case 1:
            if (timer.isRunning()) {
                timer.stop();
            }
            break;

        case 2:
            if (speed == 1.5) {
                speed = 0;
            } else if (speed == 0) { 
                speed = 1.5;
            }
            break;

        case 3:
            dismiss();
            break;

        default:
            break;
        }
    }

    private void addGlassPane(Frame ownerWindow, Dimension preferredSize, boolean dismissOnClick, Color overlayColor) {

        LoadingIndicator glass = new LoadingIndicator(this, preferredSize, overlayColor);

        JPanel glassPane = new JPanel();
        glassPane.setOpaque(false);
        glassPane.setLayout(new BorderLayout());
        glassPane.add(glass, BorderLayout.CENTER);

        setGlassPane(glassPane);
        getGlassPane().setVisible(true);
    }
}
