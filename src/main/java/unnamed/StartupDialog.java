package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.border.EmptyBorder;

/**
 * Wizard dialog shown at startup with the upgrade notes and the license
 * agreement, optionally followed by a feature comparison and an upgrade page.
 */
public final class StartupDialog extends WizardDialog {

  private int upgradeIndex = 3;
  private int baseIndex = 3;
  private boolean showUpgrade;
  private boolean showFeatureComparison;

  //~ Methods ------------------------------------------------------------------

  @Override
  public final String getDialogName() {
    return "app.8";
  }

  /**
   * Creates a new StartupDialog object.
   */
  public StartupDialog(AppSettings context, Frame parent, boolean agreeUpgrade,
                       boolean featureComparison) {

    super(context, parent);
    pageCount = 2;
    showUpgrade = agreeUpgrade;

    if (showUpgrade) {
      pageCount++;
    }

    showFeatureComparison = featureComparison;

    if (showFeatureComparison) {
      pageCount++;
      upgradeIndex = baseIndex + 1;
    }

    showTopPanel = true;
    showPreviousNextButtons = true;
    showStepCount = false;

    showBottomPanel = false;
    hasFinalPage = false;
    showFinishButton = false;
    showStepButtons = false;

    finishLabel = "Start";

    setBackground(Color.white);

    buildLayout();
  }

  /**
   * Handle layout of dialog.
   */
  @Override
  public final void buildLayout() {
    super.buildLayout();
    southPanel.setBackground(Color.white);
    buttonBar.setBackground(Color.white);

    cardPanel.setBorder(new EmptyBorder(0, 0, 0, 0));

    cardPanel.setBackground(Color.white);

    resetButtonColors();
  }

  /**
   * Create steps needed for the wizard.
   */
  @Override
  protected final void createSteps() {
    title = settings.formatIdMessage("app.8", "title",
                                    new String[] {
                                      AppSettings.getAppProperty("ap5")});
    headerPanel.setBackground(Color.white);

    headerPanel.setLayout(new BorderLayout());
    headerPanel.setBorder(new EmptyBorder(5, 0, 0, 0));

    HtmlPanel header = new HtmlPanel(settings, this, false);
    header.loadPage("welcomeheader.html");
    header.setPreferredSize(new Dimension(650, 50));
    headerPanel.add(header);

    HtmlPanel upgradePanel = new HtmlPanel(settings, this, true);

    upgradePanel.loadPage("upgrade.html");
    pages[0] = upgradePanel;

    LicenseAgreementPanel licensePanel = new LicenseAgreementPanel(settings,
                                                                   this, true);
    licensePanel.loadPage("license.html");
    pages[1] = licensePanel;

    if (showFeatureComparison) {
      HtmlPanel comparePanel = new HtmlPanel(settings, this, true);
      comparePanel.loadPage("feature-comparison.html");
      pages[baseIndex - 1] = comparePanel;
    }

    if (showUpgrade) {
      HtmlPanel select = new HtmlPanel(settings, this, true);
      select.setText(LicenseUpgradeDialog.RESOURCE_PREFIX +
                     LicenseUpgradeDialog.buildHeaderHtml(settings));
      pages[upgradeIndex - 1] = select;
    }
  }

  /**
   * Displays confirmation dialog to a user prior to aborting this panel.
   */
  @Override
  protected final void askCancel() {
    confirmAction("Cancel " + AppSettings.getAppProperty("ap5") + "?");
  }

  /**
   * Checks business rules for this panel to determine if it is complete and
   * can be finished.
   *
   * @return whether the license agreement has been accepted
   */
  @Override
  protected final boolean isReadyToFinish() {

    if (!super.isReadyToFinish()) {
      return false;
    }

    try {
      LicenseAgreementPanel licensePanel = (LicenseAgreementPanel) pages[1];

      return licensePanel.isAgreed();
    } catch (Exception e) {
      throw new RuntimeException("UD.oTF " + e.getMessage());
    }
  }

  /**
   * Page 2 can only be left once the license agreement has been accepted.
   */
  @Override
  protected final boolean hasNextPage(int pageIndex) {

    if (!super.hasNextPage(pageIndex)) {
      return false;
    }

    try {

      switch (pageIndex) {

      case 2:
        LicenseAgreementPanel licensePanel = (LicenseAgreementPanel) pages[1];

        return licensePanel.isAgreed();

      default:
        return true;
      }
    } catch (Exception e) {
      throw new RuntimeException("UD.oTN " + e.getMessage());
    }
  }
}
