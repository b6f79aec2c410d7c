/*
 * About dialog that shows the given splash panel above a website button and a close button. The
 * title, the button label and the button's visibility all come from the LicenseManager stored
 * under PROP_LK_LK. The constructor wires the listeners, builds the layout, then calls
 * updateContent before pack, so the size fits the final text. validateInput ends in closePanel,
 * which only hides the dialog, so the same instance can be shown and refreshed again.
 * WebsiteListener, kept in actionListener, opens the licence's website URL through
 * PostMessageBase.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The About dialog: the splash with the licence message, the sponsor's
 * website button when the licence names a sponsor, and Close.
 */
public final class AdDialog extends BaseDialog {
    /** opens the sponsor's website */
    ActionListener actionListener;
    private LicenseManager licence;
    private JButton websiteButton;

    @Override
    public final String getDialogName() { return "app.0"; }

    public AdDialog(AppSettings settings, SplashPanel splash, Frame frame) {
        super(settings, frame, "");
        this.licence = (LicenseManager) settings.get("PROP_LK_LK");
        this.actionListener = new WebsiteListener(this);
        this.websiteButton = new JButton();
        // The button's own listener is a RefreshActionListener2, not the WebsiteListener held in
        // actionListener.
        this.websiteButton.addActionListener(new RefreshActionListener2(this));
        JButton closeButton = settings.createButton(4);
        closeButton.addActionListener(new PanelRefreshListener(this));
        JPanel buttonPanel = new JPanel(new FlowLayout());
        buttonPanel.add(this.websiteButton);
        buttonPanel.add(closeButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(splash, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        setResizable(false);
        // Must come before pack: the hidden or shown website button and its text change the
        // preferred size.
        updateContent();
        pack();
    }

    final void updateContent() {
        setTitle(this.licence.getAboutText() + " " + AppSettings.getAppProperty("ap5"));
        this.websiteButton.setText(this.licence.getWebsiteLabel());
        // Without a licence the button is invisible, so pack leaves no room for it.
        this.websiteButton.setVisible(this.licence.hasLicense());
    }

    @Override
    protected final void validateInput() {
        closePanel();
    }

    final void closePanel() {
        // hide() makes the dialog invisible without disposing it, so the licence reference and the
        // layout stay ready for the next showing.
        hide();
    }

    /** Opens the sponsor's website. */
    private static final class WebsiteListener implements ActionListener {
        private AdDialog owner;

        WebsiteListener(AdDialog owner) {
            this.owner = owner;
        }

        public final void actionPerformed(ActionEvent event) {
            PostMessageBase.create(this.owner.settings).showDefault(this.owner.licence.getWebsiteUrl());
        }
    }
}
