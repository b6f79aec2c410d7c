/*
 * Keeps the dialog's show-prompt flag the inverse of the check box: a click that ticks the box
 * turns the prompt off, and one that unticks it turns the prompt back on.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class CheckBoxToggleListener implements ActionListener {
  private JCheckBox checkBox;
  private DoNotShowAgainDialog dialog;

  CheckBoxToggleListener(DoNotShowAgainDialog dialog, JCheckBox checkBox) {
    this.dialog = dialog;
    this.checkBox = checkBox;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.dialog.setShowPrompt(!this.checkBox.isSelected());
  }
}
