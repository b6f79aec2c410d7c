/*
 * Shows an error message in a one-page wizard dialog with a white background. The constructor
 * chooses between two button setups. In clipboard mode the finish button becomes a clipboard
 * button and cancel is relabelled Exit; otherwise cancel is hidden and finish reads Continue.
 * createSteps builds an HTML header plus a body holding the message, and askCancel closes the
 * wizard without asking. abort copies the error details to the clipboard in clipboard mode and
 * defers to the superclass otherwise.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;

public final class ErrorDialog extends WizardDialog
{
    /**
     * A shared style prefix that createSteps puts in front of every message body.
     */
    private static String headerStyle = GuiUtils.getHeaderStyle();
    private String message;
    private String errorDetails;
    private boolean clipboardMode;
    
    @Override
    public final String getDialogName()
    {
        return "app.9";
    }
    
    public ErrorDialog(AppSettings appSettings, Frame frame, boolean clipboard, String message, String errorDetails)
    {
        super(appSettings, frame);
        this.message = message;
        this.errorDetails = errorDetails;
        // All these flags are assigned before buildLayout is called at the end of the constructor.
        this.pageCount = 1;
        this.showTopPanel = true;
        this.showPreviousNextButtons = false;
        this.showPreviousNextButtons = false;
        this.showFinishButton = false;
        this.showHelpButton = false;
        this.showStepButtons = false;
        setResizable(false);
        if (clipboard)
        {
            // Each label starts as English text and is replaced only when a message looked up by
            // that same text is non-empty. For example, with no "Clipboard" message defined, the
            // button keeps the word Clipboard.
            this.finishLabel = "Clipboard";
            if (!"".equals(AppSettings.getMessage(this.finishLabel))) {
                this.finishLabel = AppSettings.getMessage(this.finishLabel);
            }
            this.cancelButtonText = "Exit";
            if (!"".equals(AppSettings.getMessage(this.cancelButtonText))) {
                this.cancelButtonText = AppSettings.getMessage(this.cancelButtonText);
            }
            this.clipboardMode = true;
        }
        else
        {
            this.showCancelButton = false;
            this.finishLabel = "Continue";
            if (!"".equals(AppSettings.getMessage(this.finishLabel))) {
                this.finishLabel = AppSettings.getMessage(this.finishLabel);
            }
            this.clipboardMode = false;
        }
        setBackground(Color.white);
        buildLayout();
    }
    
    @Override
    public final void buildLayout()
    {
        // The superclass builds its layout first; its south panel, button bar and card panel are
        // then turned white and borderless, and the button colours are reset.
        super.buildLayout();
        this.southPanel.setBackground(Color.white);
        this.buttonBar.setBackground(Color.white);
        this.cardPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
        this.cardPanel.setBackground(Color.white);
        resetButtonColors();
    }
    
    @Override
    protected final void createSteps()
    {
        // The title is formatted with an application property; an empty result falls back to
        // "Error".
        this.title = this.settings.formatIdMessage("app.9", "title", 
        			new String[] { AppSettings.getAppProperty("ap5") });
        if ("".equals(this.title)) {
            this.title = "Error";
        }
        this.headerPanel.setBackground(Color.white);
        this.headerPanel.setLayout(new BorderLayout());
        this.headerPanel.setBorder(new EmptyBorder(20, 0, 0, 0));
        HtmlPanel header = new HtmlPanel(this.settings, this, false);
        // Any exception while loading the header page is replaced by an inline HTML heading, so
        // the dialog still shows something.
        try
        {
            header.loadPage("welcomeheader.html");
        }
        catch (Exception ex)
        {
            header.setText("<HTML><H1>Fatal Error</H1>");
        }
        header.setPreferredSize(new Dimension(650, 50));
        this.headerPanel.add(header);
        HtmlPanel body = new HtmlPanel(this.settings, this, true);
        body.setText(headerStyle + this.message);
        // The single body page fills slot 0, which matches pageCount 1.
        this.pages[0] = body;
    }
    
    @Override
    protected final void askCancel()
    {
        closeWizard();
    }
    
    @Override
    protected final void abort()
    {
        // In clipboard mode the superclass abort is skipped. The title is switched together with
        // the text, based only on whether the text message is non-empty.
        if (this.clipboardMode)
        {
            new ClipboardHelper().setClipboardText(this.errorDetails);
            String text = "The error details has been copied to the clipboard.";
            String title = "Clipboard updated.";
            if (!"".equals(AppSettings.getMessageById("app.9", "copy.clipboard")))
            {
                text = AppSettings.getMessageById("app.9", "copy.clipboard");
                title = AppSettings.getMessageById("app.9", "copy.clipboard.title");
            }
            JOptionPane.showMessageDialog(this, text, title, JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            super.abort();
        }
    }
}
