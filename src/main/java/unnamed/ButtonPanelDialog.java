package unnamed;

import java.awt.Frame;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * ButtonPanelDialog, Abstract Class
 */
public abstract class ButtonPanelDialog extends AbstractDialog {

    /**
     * Constructor
     * Sets parent frame for dialog
     *
     * @param settings
     * @param frame    Main Application Frame
     * @param title
     */
    public ButtonPanelDialog(AppSettings settings, Frame frame, String title) {
        super(settings, frame, title);

        // add the help button last
        ActionListener fCancelListener = new CancelDialogAction(this);
        JButton fCancelButton = this.settings.createButton(0);
        fCancelButton.addActionListener(fCancelListener);

        JButton fCloseButton = this.settings.createButton(1);
        fCloseButton.addActionListener(this.closeAction);

        // Cancel is added before Close so the buttons appear in that order; the help button is
        // added afterwards so it always ends up last in the panel.
        this.buttonPanel.add(fCancelButton);
        this.buttonPanel.add(fCloseButton);
        this.settings.addHelpButton(this, this.buttonPanel);
    }
}
