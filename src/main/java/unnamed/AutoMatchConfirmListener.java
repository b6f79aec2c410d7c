/*
 * Imports the edited transactions, repaints the main frame, hides the import window and runs any
 * follow-up action. If the account has more than one period, it then asks the user whether to
 * auto-match. On yes, it fires the "APA_CAMA" action taken from the menu builder's action manager.
 * A StringArrayHolder thrown along the way is caught and ignored, so any steps after the throw do
 * not run.
 */
package unnamed;

import bank.account.Account;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JOptionPane;

final class AutoMatchConfirmListener implements ActionListener {
  private InternalWindow window;

  AutoMatchConfirmListener(InternalWindow window) {
    this.window = window;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    try {
      this.window.editor.importTransactions();
      AppFrame frame;
      (frame = (AppFrame)this.window.appSettings.get("PROP_FRM_AF")).repaint();
      this.window.hide();
      if (this.window.afterSaveAction != null) {
        this.window.afterSaveAction.actionPerformed(new ActionEvent(this, this.hashCode(), ""));
      }

      Account account;
      // A null account, or an account with one period or none, skips the auto-match prompt
      // entirely.
      if ((account = this.window.editor.getAccount()) != null && account.getNumOfPeriods() > 1) {
        boolean confirmed = false;
        if (JOptionPane.showConfirmDialog(frame, AppSettings.getMessageById("bank.4", "auto.match"), AppSettings.getMessageById("bank.4", "auto.match.title"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
          confirmed = true;
        }

        if (confirmed) {
          ActionManager actions;
          Action action;
          (action = (actions = ((MenuBuilder)this.window.appSettings.getRequiredValue("TLD.rTL", "PROP_MS_AMS")).getActions()).getAction("APA_CAMA")).actionPerformed(new ActionEvent(this, this.hashCode(), ""));
        }
      }
    } catch (StringArrayHolder e) {
    }

  }
}
