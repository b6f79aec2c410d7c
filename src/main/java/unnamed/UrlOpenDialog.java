/*
 * A dialog that shows a web address the application is about to open, shortened for display, next
 * to a copy button, with a checkbox below and a cancel button. buildLayout copies the full
 * address, query part included, to the clipboard and then confirms this in an information message.
 * The checkbox starts as the inverse of PostMessageBase.isShown for these settings and is wired to
 * CheckBoxToggleListener2 with this dialog.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * This class displays a slightly more usable message than
 * would be shown via the standard input box.
 */
public final class UrlOpenDialog extends AbstractDialog {
 
    private FormPanel2 contentArea = new FormPanel2();
    private String url;

    @Override
    public final String getDialogName() {
        // "app.27" is the message group used to look up every text in this dialog.
        return "app.27";
    }

    public UrlOpenDialog(AppSettings settings, Frame parentFrame, String title, String url) {
        super(settings, parentFrame, title);

        this.url = url;

        changed = false;

        this.setResizable(false);

        JLabel header = new JLabel();
        header.setText(GuiUtils.getHeaderStyle()
                + AppSettings.getMessageById(getDialogName(), "intro.txt"));

        header.setBorder( BorderFactory.createEmptyBorder(3,3,10,3) );

        // Show the address without its query part
        int queryIndex = url.indexOf('?');

        String tmpUrl;

        if (queryIndex > 0)
            tmpUrl = url.substring(0, queryIndex);
        else
            tmpUrl = url;

        // Only the label text is shortened, with " ..." marking the cut; the url field keeps the
        // full address for copying.
        tmpUrl = StringUtil.truncateWithSuffix(tmpUrl, " ...", 41);

        JLabel formattedLabel = new JLabel(tmpUrl);

        formattedLabel.setForeground( Color.blue );

        JButton copyBtn = this.settings.createButton(16);
        copyBtn.setText(AppSettings.getMessageById(
        		getDialogName(), "copy.btn"));

        copyBtn.addActionListener(new CloseActionListener(this));

        JPanel urlPanel = new JPanel(new BorderLayout(10, 0));
        urlPanel.add(BorderLayout.WEST, copyBtn);
        urlPanel.add(BorderLayout.CENTER, formattedLabel);
        urlPanel.setBackground(Color.white);

        contentArea.setBackground(Color.white);

        addRowWithAnchor(
                contentArea,
                getDialogName(),
                "",
                urlPanel,
                0);

        final JCheckBox neverAgainCheckBox = new JCheckBox(
                AppSettings.getMessageById(
                		getDialogName(),
                        "opened.ok.txt") );

        // Initialize the checkbox with the opposite value
        // of what was set in the settings
        neverAgainCheckBox.setSelected(!PostMessageBase.isShown(this.settings));

        neverAgainCheckBox.setBorder(new EmptyBorder(5, 15, 0, 0));
        neverAgainCheckBox.setForeground( Color.red );
        neverAgainCheckBox.addActionListener(new CheckBoxToggleListener2(
                this, neverAgainCheckBox));

        JPanel wrapper = new JPanel(new BorderLayout());
        wrapper.add(BorderLayout.NORTH, header);
        wrapper.add(BorderLayout.CENTER, contentArea);
        wrapper.setBackground(Color.white);
        wrapper.setBorder(new CompoundBorder(
                BorderFactory.createEtchedBorder(),
                new EmptyBorder(10, 10, 20, 10)));

        JPanel wrapper2 = new JPanel(new BorderLayout());
        wrapper2.add(BorderLayout.CENTER, wrapper);
        wrapper2.add(BorderLayout.SOUTH, neverAgainCheckBox);

        setContentPane(wrapper2);

        JButton closeBtn = this.settings.createButton(4);
        closeBtn.setText(AppSettings.getMessageById(
                getDialogName(), "cancel.btn"));
        // closeAction comes from AbstractDialog.
        closeBtn.addActionListener(closeAction);

        buttonPanel.add(closeBtn);
    }

    protected final void buildLayout() {

        // The full url, including any query part, goes to the clipboard before the message box is
        // shown.
        ClipboardHelper ch = new ClipboardHelper();

        ch.setClipboardText(url);

        JOptionPane.showMessageDialog(
                this,
                GuiUtils.getHeaderStyle() +
                AppSettings.getMessageById(getDialogName(), "cb.txt"),
                AppSettings.getMessageById(getDialogName(), "ct.txt"),
                JOptionPane.INFORMATION_MESSAGE);
    }
}
