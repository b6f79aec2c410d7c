package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This listener is responsible for closing the dialog when cancelled.
 *
 */
final class CancelDialogAction extends AbstractAction {

  //~ Instance fields ----------------------------------------------------------

  private ButtonPanelDialog dialog;

  //~ Constructors -------------------------------------------------------------

  /**
   * Creates a new CancelDialogAction object.
   */
  CancelDialogAction(ButtonPanelDialog toClose) {
    // Must not be null, since every action dereferences it.
    this.dialog = toClose;
  }

  //~ Methods ------------------------------------------------------------------

  // from ActionListener

  /**
   * Close the dialog.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {

    // When canClose returns false the dialog stays open and its state is left untouched.
    if (dialog.canClose()) {
      dialog.setCancelled(false);
      dialog.dispose();
    }
  }
}
