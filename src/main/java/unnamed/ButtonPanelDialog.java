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
        ButtonPanelDialog dialog = this;
        ButtonPanelDialog cancelTarget = this;

        // add the help button last
        ActionListener fCancelListener = new CancelDialogAction(cancelTarget);
        JButton fCancelButton = dialog.settings.createButton(0);
        fCancelButton.addActionListener(fCancelListener);

        JButton fCloseButton = dialog.settings.createButton(1);
        fCloseButton.addActionListener(dialog.closeAction);

        dialog.buttonPanel.add(fCancelButton);
        dialog.buttonPanel.add(fCloseButton);
        dialog.settings.addHelpButton(dialog, dialog.buttonPanel);
    }
}
