package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Dialog that offers to open the browser.
 *
 */
public final class OpenBrowserDialog extends AbstractDialog
{
    /** Panel shown below the intro text. */
    private FormPanel2 messagePanel   = new FormPanel2();
    
    /** Used to retrieve actions, not for modifying menus. */
    private ActionManager actionFactory;

    
    /**
     * @return Name of the dialog
     */
    public final String getDialogName(){return("app.28");}
    
    /**
     * Construct the default contents.
     *
     * @param appFrame      The top-level frame that owns this dialog
     */
    public OpenBrowserDialog(AppSettings bundle, Frame appFrame)
    {
        // The title uses the same message id as getDialogName.
        super(bundle, appFrame, AppSettings.getMessageById("app.28", "title"));
        
        // get the action factory
        actionFactory = ((MenuBuilder)bundle.getRequiredValue("GtStGTtrl.cnstr", "PROP_MS_AMS")).getActions();
        
        // initialize the flag
        changed = false;
  
        // layout the dialog
        this.setResizable(false);
        
        // create the content panel
        JLabel messageText = new JLabel();
        messageText.setText(GuiUtils.getHeaderStyle() + AppSettings.getMessageById("app.28", "intro.txt"));
        messageText.setBorder(new EmptyBorder(3, 3, 10, 3));
        messagePanel.setBackground(Color.white);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(Color.white);
        panel.add(BorderLayout.NORTH, messageText);
        panel.add(BorderLayout.CENTER, messagePanel);
        // The etched border is outside and the 10 pixels of padding are inside it.
        panel.setBorder(new CompoundBorder(BorderFactory.createEtchedBorder(), new EmptyBorder(10, 10, 10, 10)));
        this.setContentPane(panel);

        // Button 0 is the accepting button and button 1 the declining one. Their styling comes
        // from the settings object.
        JButton openNowButton = settings.createButton(0);
        openNowButton.setText(AppSettings.getMessageById("app.28", "open.now.btn"));
        JButton noThanksButton = settings.createButton(1);
        noThanksButton.setText(AppSettings.getMessageById("app.28", "no.thanks.btn"));
        // "Open now" goes through the accept action and "No thanks" through the close action.
        openNowButton.addActionListener(acceptAction);
        noThanksButton.addActionListener(closeAction);
        buttonPanel.add(openNowButton);
        buttonPanel.add(noThanksButton);

    }
    
    /**
     * Check input using the base class.
     */
    protected final void validateInput()
    {
        // do the base-class tasks first
        super.validateInput();
    }
        
    /**
     * Run the browser action, show a notice and close.
     */
    protected final void closeIfAllowed()
    { 
        Action action = actionFactory.getAction("MA_HTTRLNTHWB");
        // The event uses this dialog's hash code as its id and an empty command string.
        ActionEvent e = new ActionEvent(this, hashCode(), "");
        action.actionPerformed(e);
        
        // The notice is skipped when the product base equals this value.
        if(!"HCCdM".equals(AppSettings.getProductBase()))
            MessageDialog.showMessage(settings, 
                                  AppSettings.getMessageById("app.28", "dlg.browser.open.title"),
                                  AppSettings.getMessageById("app.28", "dlg.browser.open"),
                                  settings.getButtonIcon(0));
        
        // The dialog closes last, after the browser action has run and any notice is shown.
        super.closeIfAllowed();
    }
}
