/*
 * Single-page wizard dialog with white backgrounds. The constructor looks up an optional buy-now
 * helper, sets flags that hide the step count, navigation, help and cancel buttons, then builds
 * the layout. createSteps loads an HTML header and one HTML page, and buildButtonPanel places the
 * buy-now button, when a helper exists, before the finish button.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class TrialExpiredPanel extends WizardDialog {
  @Override
  public final String getDialogName() {
    return "app.23";
  }
  private CouponHelper trialButtonHolder = null;

  /**
   * Constructor
   *
   * @param context AppSettings
   * @param frame Frame
   */
  public TrialExpiredPanel(AppSettings context, Frame frame) {
    super(context, frame);
    try {
      // If the lookup throws NullPointerException, the helper stays null and the dialog opens
      // without a buy-now button.
      trialButtonHolder = (CouponHelper)context.getRequiredValue("ExTDlg.cnstr",(Object)"PROP_ONLNSHP");
    }
    catch (NullPointerException e) {
      trialButtonHolder = null;
    }
    // Every flag is assigned here, before buildLayout runs at the end of the constructor.
    pageCount = 1;
    showTopPanel = true;
    showStepCount = false;
    showBottomPanel = false;
    hasFinalPage = false;
    showHelpButton = false;
    showStepButtons = showPreviousNextButtons = false;
    finishLabel = AppSettings.getMessage("Continue");
    showCancelButton = false;
    setBackground(Color.white);
    buildLayout();
  }

  @Override
  public final void buildLayout() {
    super.buildLayout();
    this.southPanel.setBackground(Color.white);
    this.buttonBar.setBackground(Color.white);
    this.cardPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
    this.cardPanel.setBackground(Color.white);
    resetButtonColors();
  }

  /**
   * buildButtonPanel method: adds the nagBuyNowButton and finishButton buttons
   */
  @Override
  protected final void buildButtonPanel() {
    buttonBar = new JPanel();
    // With no helper, the bar holds only the finish button.
    if (trialButtonHolder != null) {
    JButton nagBuyNowButton = trialButtonHolder.createBuyNowButton();
    nagBuyNowButton.setBackground(Color.white);
    buttonBar.add(nagBuyNowButton);
    }
    buttonBar.add(finishButton);
    southPanel.add(buttonBar);
  }

  /**
   * createSteps method
   */
  @Override
  protected final void createSteps() {
    title = AppSettings.getMessageById("app.23", "title");
    headerPanel.setBackground(Color.white);
    headerPanel.setLayout(new BorderLayout());
    headerPanel.setBorder(new EmptyBorder(5, 0, 0, 0));

    HtmlPanel header = new HtmlPanel(settings, this, false);
    // If loading the header page throws, a fixed inline heading is shown in its place.
    try {
      header.loadPage("welcomeheader.html");
    }
    catch (Exception e) {
      header.setText("<HTML><H2>Free Trial Expired</H2>");
    }
    header.setPreferredSize(new Dimension(650, 50));
    headerPanel.add(header);
    HtmlPanel page1 = new HtmlPanel(settings, this, true);
    page1.loadPage("expireddiscount.html");
    // The page fills slot 0, the only slot, since pageCount is 1.
    pages[0] = page1;
  }

  /**
   * askCancel method
   */
  @Override
  protected final void askCancel() {
    // Cancelling closes the wizard straight away.
    closeWizard();
  }
}
