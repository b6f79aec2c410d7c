/*
 * Wizard dialog that shows a licence summary page, then one HTML page for each bundled upgrade
 * option from the LicenseManager held in the settings. The constructor reads the manager and its
 * option map, sets the page count and wizard flags, and then calls buildLayout. createSteps fills
 * the pages array: the first page comes from buildHeaderHtml and each later page from an option's
 * code, all prefixed with RESOURCE_PREFIX. askCancel closes the wizard directly, with no
 * confirmation.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Iterator;
import java.util.Map;

import javax.swing.border.EmptyBorder;

public final class LicenseUpgradeDialog extends WizardDialog {
    private LicenseManager license;
    /**
     * Raw map from option key to CodePair; it may be null, and then only the summary page exists.
     */
    private Map upgradeOptions;
    public static final String RESOURCE_PREFIX = GuiUtils.getHeaderStyle();

    public LicenseUpgradeDialog(AppSettings context, Frame owner) {
        super(context, owner);
        license = (LicenseManager) context.get("PROP_LK_LK");
        upgradeOptions = license.getBundledMap();
        // One summary page plus one page per option, so three options give four pages and a null
        // map gives one.
        pageCount = 1 + ((upgradeOptions == null) ? 0 : upgradeOptions.size());
        showTopPanel = true;
        showStepCount = false;
        showBottomPanel = false;
        hasFinalPage = false;
        showHeaderPanel = false;
        // Previous and next buttons appear only when there is at least one option page.
        showPreviousNextButtons = (pageCount > 1);
        showStepButtons = false;
        finishLabel = AppSettings.getMessage("Continue");
        showCancelButton = false;
        setBackground(Color.white);
        buildLayout();
    }

    @Override
    public final void buildLayout() {
        // The base layout runs first so the white backgrounds and empty border set below override
        // it.
        super.buildLayout();
        southPanel.setBackground(Color.white);
        buttonBar.setBackground(Color.white);
        cardPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
        cardPanel.setBackground(Color.white);
        resetButtonColors();
    }

    @Override
    public final String getDialogName() {
        return "app.14";
    }

    /**
     * Builds the summary HTML: a heading, an intro, then a table of serial key, licence type,
     * remaining allowance and expiry date, with labels looked up under app.14. The manager comes
     * from PROP_LK_LK in the given settings.
     */
    public static String buildHeaderHtml(AppSettings context) {
        StringBuffer buf = new StringBuffer();
        LicenseManager license = (LicenseManager) context.get("PROP_LK_LK");
        buf.append("<H2>").append(AppSettings.getMessageById("app.14", "msg.header.txt")).append("</H2>");
        buf.append("<p>").append(AppSettings.getMessageById("app.14", "msg.intro.txt"));
        buf.append("<p><TABLE>");
        buf.append("<TR><TD>").append(AppSettings.getMessageById("app.14", "msg.serial.number.txt"));
        buf.append("</TD><TD>").append(license.getUserKey()).append("</TD></TR>");
        buf.append("<TR><TD>").append(AppSettings.getMessageById("app.14", "msg.license.type.txt"));
        buf.append("</TD><TD>").append(AppSettings.getMessage("license.type." + license.getStatus())).append("</TD></TR>");
        int num;
        String units;
        // Status 1 counts days from getPermits; any other status counts months from getUsageLimit.
        if (license.getStatus() == 1) {
            // Only a count of exactly one takes the singular label; zero or more takes the plural.
            if ((num = license.getPermits()) == 1)
                units = AppSettings.getMessageById("app.14", "msg.license.days.single");
            else
                units = AppSettings.getMessageById("app.14", "msg.license.days.plural");
        } else {
            if ((num = license.getUsageLimit()) == 1)
                units = AppSettings.getMessageById("app.14", "msg.license.months.single");
            else
                units = AppSettings.getMessageById("app.14", "msg.license.months.plural");
        }
        // For example, a count of 30 becomes "30 " followed by the plural label, and that string
        // is the only argument to msg.license.2.txt.
        String arg = String.valueOf(num) + " " + units;
        buf.append("<TR><TD>").append(AppSettings.getMessageById("app.14", "msg.license.txt"));
        buf.append("</TD><TD>").append(context.formatIdMessage("app.14", "msg.license.2.txt", new String[]{arg}));
        buf.append("</TD></TR>");
        buf.append("<TR><TD>").append(AppSettings.getMessageById("app.14", "msg.expiry.date.txt"));
        buf.append("</TD><TD>").append(AppSettings.formatDisplayDate(license.getExpiryDate())).append("</TD></TR>");
        buf.append("</TABLE>");
        return buf.toString();
    }

    @Override
    protected final void createSteps() {
        // The title is formatted with the ap5 application property.
        title = settings.formatIdMessage("app.14", "title", new String[]{AppSettings.getAppProperty("ap5")});
        headerPanel.setBackground(Color.white);
        headerPanel.setLayout(new BorderLayout());
        headerPanel.setBorder(new EmptyBorder(5, 0, 0, 0));
        HtmlPanel headerHtml = new HtmlPanel(settings, this, false);
        // Any exception while loading the header page falls back to a fixed heading.
        try {
            headerHtml.loadPage("welcomeheader.html");
        } catch (Exception e) {
            headerHtml.setText("<HTML><H1>License Upgrade</H1>");
        }
        headerHtml.setPreferredSize(new Dimension(650, 50));
        headerPanel.add(headerHtml);
        // Slot 0 holds the summary page, and option pages follow in the map's iteration order.
        int i = 0;
        HtmlPanel hp;
        hp = new HtmlPanel(settings, this, true);
        hp.setText(RESOURCE_PREFIX + buildHeaderHtml(settings));
        pages[i++] = hp;
        if (upgradeOptions != null) {
            for (Iterator ii = upgradeOptions.keySet().iterator(); ii.hasNext(); ) {
                // Each map value is cast to CodePair, and its code becomes the page's HTML body.
                CodePair cp = (CodePair)upgradeOptions.get(ii.next());
                HtmlPanel hpa;
                hpa = new HtmlPanel(settings, this, true);
                hpa.setText(RESOURCE_PREFIX + cp.getCode());
                pages[i++] = hpa;
            }
        }
    }

    @Override
    protected final void askCancel()
    {
        closeWizard();
    }
}
