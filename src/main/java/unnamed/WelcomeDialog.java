/*
 * Runs a white-themed start-up wizard with an intro page, a license page that must be accepted,
 * and an optional third page that shows either a feature comparison or a register-or-trial choice.
 * The constructor fixes the page count and the wizard flags before building the layout, and
 * createSteps puts the one-based pages into the zero-based pages array. hasNextPage and
 * isReadyToFinish gate navigation on the license agreement and the choice page. goForward and
 * abort both intercept the register choice and close the dialog only once the license manager
 * reports activation or an active trial.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.border.EmptyBorder;

public final class WelcomeDialog extends WizardDialog
{
    public WelcomeDialog(
        AppSettings context, Frame owningFrame, boolean showLicense, boolean showTrial,
        boolean showRegister)
    {
        super(context, owningFrame);

        // Counts the intro and license pages; at most one more is added below, so the count ends
        // as 2 or 3.
        pageCount = 2;

        aomDefinition = (AomDefinition) context.get("PROP_AOMDEFCD");
        // A missing definition is fatal, so construction fails with an unchecked exception.
        if (aomDefinition == null)
        {
            throw new RuntimeException("wd.cnstr aMF null");
        }

        this.showLicense = showLicense;
        this.showComparison = showTrial;
        this.showRegister = showRegister;

        // Comparison takes precedence over registration: with both flags true the count is still 3
        // and page 3 shows the comparison, and trialPage becomes 3 + 1 = 4.
        if (showComparison)
        {
            pageCount++;
            trialPage = comparisonPage + 1;
        }
        else if (showRegister)
        {
            pageCount++;
        }

        licenseManager = (LicenseManager) context.get("PROP_LK_LK");

        showTopPanel = true;
        showStepCount = false;
        showBottomPanel = false;
        hasFinalPage = false;
        showHelpButton = false;
        showStepButtons = false;
        finishLabel = "Start";

        this.setBackground(Color.white);
        // Runs last, after showComparison and showRegister, which createSteps reads, have been
        // assigned.
        buildLayout();
    }

    public String getDialogName()
    {
        return "app.7";
    }

    public void buildLayout()
    {
        super.buildLayout();

        // Turns the inherited panels and the button bar white so they match the dialog background
        // set in the constructor.
        southPanel.setBackground(Color.white);
        buttonBar.setBackground(Color.white);

        cardPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
        cardPanel.setBackground(Color.white);

        resetButtonColors();
    }

    protected void createSteps()
    {
        // The title fills the application name from app property ap5 into the message for this
        // dialog's id.
        title = settings.formatIdMessage("app.7", "title",
            new String[] { AppSettings.getAppProperty("ap5") });

        // Set up welcome title
        headerPanel.setBackground(Color.white);
        headerPanel.setLayout(new BorderLayout());
        headerPanel.setBorder(new EmptyBorder(5, 0, 0, 0));
        HtmlPanel titlePanel = new HtmlPanel(settings, this, false);
        titlePanel.loadPage("welcomeheader.html");
        titlePanel.setPreferredSize(new Dimension(650, 50));
        headerPanel.add(titlePanel);

        // Set up introduction panels.
        HtmlPanel introPanel = new HtmlPanel(settings, this, true);
        introPanel.loadPage("welcome-wizard.html");
        // Wizard page numbers are one-based while pages is zero-based, so page 1 is stored at
        // pages[0] and page 2, the license, at pages[1].
        pages[0] = introPanel;

        // Next page is always the license.
        LicenseAgreementPanel licensePanel = new LicenseAgreementPanel(settings, this, true);
        licensePanel.loadPage("license.html");
        pages[1] = licensePanel;

        if (showComparison)
        {
            HtmlPanel comparisonPanel = new HtmlPanel(settings, this, true);
            comparisonPanel.loadPage("feature-comparison.html");
            // comparisonPage is 3, so the comparison fills pages[2].
            pages[comparisonPage-1] = comparisonPanel;
        }
        else if (showRegister)
        {
            // Show the registration page instead of a comparison chart.
            choicePage = new ChoicePagePanel(settings, this, true, 150,
                AppSettings.getMessageById("app.7", "start.reg.txt"), settings.loadButtonIcon("rk16.gif"),
                AppSettings.getMessageById("app.7", "start.trial.txt"), settings.loadButtonIcon("Blank16.gif"));
            choicePage.loadPage("registernow.html");
            // Kept in a field because finishing, navigation and cancel all ask which of its two
            // options is selected.
            pages[registerPage-1] = choicePage;
        }
    }

    /**
     *  Asks to confirm cancelling.
     */
    protected void askCancel()
    {
        confirmAction("Cancel " + AppSettings.getAppProperty("ap5") + "?");
    }

    protected boolean isReadyToFinish()
    {
        // Page 2 being the last page means no third page was configured, and finishing then
        // requires the license to be agreed.
        if (currentPage == 2 && lastPage == 2)
        {
            return ((LicenseAgreementPanel)pages[1]).isAgreed();
        }
        else if (showRegister && currentPage == registerPage && lastPage == registerPage)
        {
            // When the register page is also the last page, finishing is enabled once either
            // option is chosen.
            if (choicePage.isFirstSelected() || choicePage.isSecondSelected())
            {
                return true;
            }

            return false;
        }

        return super.isReadyToFinish();
    }

    protected boolean hasNextPage(int page)
    {
        if (super.hasNextPage(page))
        {
            // Leaving page 2 requires license agreement whatever page follows.
            if (page == 2)
            {
                return ((LicenseAgreementPanel)pages[1]).isAgreed();
            }
            else if (showRegister && page == registerPage && lastPage != registerPage)
            {
                // When the register page is not the last page, moving on needs one of its options
                // chosen.
                if (choicePage.isFirstSelected() || choicePage.isSecondSelected())
                {
                    return true;
                }

                return false;
            }

            return true;
        }

        return false;
    }

    protected void goForward()
    {
        // With the register option chosen, Next runs the action found under a fixed id in the menu
        // builder's action set, passing this dialog as the event source, instead of advancing.
        if (showRegister && currentPage == registerPage)
        {
            if (choicePage.isFirstSelected())
            {
                MenuBuilder actionMgr = (MenuBuilder) settings.get("PROP_MS_AMS");
                Action action = actionMgr.getActions().getAction("MA_HLRGSDTLS");
                action.actionPerformed(new ActionEvent(WelcomeDialog.this,
                    WelcomeDialog.this.hashCode(), "aW"));

                // Close if Activated or Trial
                if (licenseManager.isActivated() || licenseManager.isTrialActive())
                {
                    // The dialog closes only if that action left the license activated or a trial
                    // running; otherwise it stays on this page so another choice can be made.
                    abort();
                }
                return;
            }
            else if (!choicePage.isSecondSelected())
            {
                // With no option chosen, Next does nothing.
                return;
            }
        }

        // The trial option, or any page other than the register page, advances normally.
        super.goForward();
    }

    public void abort()
    {
        // Cancel on the register page follows goForward: the register option runs the registration
        // action and closes only when activated or trialling, no choice ignores the cancel, and
        // the trial option closes the dialog.
        if (showRegister && currentPage == registerPage)
        {
            if (choicePage.isFirstSelected())
            {
                MenuBuilder actionMgr = (MenuBuilder) settings.get("PROP_MS_AMS");
                Action action = actionMgr.getActions().getAction("MA_HLRGSDTLS");
                action.actionPerformed(new ActionEvent(WelcomeDialog.this,
                    WelcomeDialog.this.hashCode(), "aW"));

                // Close if Activated or Trial
                if (licenseManager.isActivated() || licenseManager.isTrialActive())
                {
                    super.abort();
                }
                return;
            }
            else if (!choicePage.isSecondSelected())
            {
                return;
            }
        }

        super.abort();
    }

    // Attributes
    private int trialPage = 3;
    /**
     * Page numbers are one-based, and comparison and register share page 3 because at most one of
     * them is shown.
     */
    private int comparisonPage = 3;
    private int registerPage = 3;
    private AomDefinition aomDefinition;
    private boolean showLicense;
    private boolean showComparison;
    private boolean showRegister;
    /**
     * Read from the settings in the constructor and checked after the registration action to
     * decide whether the dialog closes.
     */
    private LicenseManager licenseManager;
    /**
     * Created only when registration is shown without the comparison, and null otherwise.
     */
    private ChoicePagePanel choicePage;
}
