/*
 * Builds a message dialog with OK and Cancel buttons and, unless hideCheckbox is set, a "do not
 * show again" checkbox. The title, checkbox text and button labels are all read from the bundle
 * named by bundleId, under keys that start with keyPrefix. That same prefix forms the
 * "prompt.show.dialog" key, which shouldShowPrompt reads and setShowPrompt writes. The bundle id
 * also serves as the dialog's name.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public final class DoNotShowAgainDialog extends AbstractDialog {
  private String bundleId;
  private boolean hideCheckbox = false;
  private String keyPrefix;
  private String message;

  @Override
  public final String getDialogName() {
    return this.bundleId;
  }

  public DoNotShowAgainDialog(AppSettings settings, String bundleId, String message) {
    // The two shorter constructors always keep the checkbox visible; this one also passes an empty
    // key prefix.
    this(settings, bundleId, "", message, false);
  }

  public DoNotShowAgainDialog(AppSettings settings, String bundleId, String keyPrefix, String message) {
    this(settings, bundleId, keyPrefix, message, false);
  }

  public DoNotShowAgainDialog(AppSettings settings, String bundleId, String keyPrefix, String message, boolean hideCheckbox) {
    super(settings, (AppFrame)settings.get("PROP_FRM_AF"), AppSettings.getMessageById(bundleId, keyPrefix + "prompt.title"));
    this.hideCheckbox = hideCheckbox;
    this.bundleId = bundleId;
    this.keyPrefix = keyPrefix;
    this.message = message;
    super.validateOnShow = false;
    this.setResizable(false);
    DoNotShowAgainDialog dialog = this;
    JLabel messageLabel;
    (messageLabel = new JLabel()).setText(GuiUtils.getHeaderStyle() + dialog.message);
    messageLabel.setBorder(new EmptyBorder(3, 3, 10, 3));
    JPanel messagePanel;
    (messagePanel = new JPanel(new BorderLayout())).add("Center", messageLabel);
    messagePanel.setBackground(Color.white);
    messagePanel.setBorder(new CompoundBorder(BorderFactory.createEtchedBorder(), new EmptyBorder(10, 10, 20, 10)));
    // When hideCheckbox is true, the message panel alone becomes the content pane; otherwise the
    // panel sits in the centre with the checkbox below it.
    if (dialog.hideCheckbox) {
      dialog.setContentPane(messagePanel);
    } else {
      JCheckBox checkBox = new JCheckBox(AppSettings.getMessageById(dialog.bundleId, dialog.keyPrefix + "prompt.do.not.show.again.txt"));
      // The box starts ticked when the stored show flag is false, so its state is the inverse of
      // "prompt.show.dialog".
      checkBox.setSelected(!shouldShowPrompt(dialog.settings, dialog.bundleId, dialog.keyPrefix));
      checkBox.setBorder(new EmptyBorder(5, 15, 0, 0));
      checkBox.addActionListener(new CheckBoxToggleListener(dialog, checkBox));
      JPanel contentPanel;
      (contentPanel = new JPanel(new BorderLayout())).add("Center", messagePanel);
      contentPanel.add("South", checkBox);
      dialog.setContentPane(contentPanel);
    }

    // The factory buttons get their text replaced with bundle labels, then OK is wired to the base
    // dialog's accept action and Cancel to its close action.
    JButton okButton = dialog.settings.createButton(10);
    JButton cancelButton = dialog.settings.createButton(4);
    okButton.setText(AppSettings.getMessageById(dialog.bundleId, dialog.keyPrefix + "prompt.ok.btn"));
    cancelButton.setText(AppSettings.getMessageById(dialog.bundleId, dialog.keyPrefix + "prompt.cancel.btn"));
    okButton.addActionListener(dialog.acceptAction);
    cancelButton.addActionListener(dialog.closeAction);
    dialog.buttonPanel.add(okButton);
    dialog.buttonPanel.add(cancelButton);
  }

  /**
   * Looks up keyPrefix + "prompt.show.dialog" in the given bundle. Because it is static, it can be
   * checked before any dialog is constructed.
   */
  public static boolean shouldShowPrompt(AppSettings settings, String bundleId, String keyPrefix) {
    return settings.isTrueIdProperty(bundleId, keyPrefix + "prompt.show.dialog");
  }

  /**
   * Writes the same bundle and key that shouldShowPrompt reads.
   */
  public final void setShowPrompt(boolean show) {
    this.settings.setIdBoolProperty(this.bundleId, this.keyPrefix + "prompt.show.dialog", show);
  }
}
