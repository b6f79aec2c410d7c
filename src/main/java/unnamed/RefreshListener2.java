package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Inserts the symbol on the SymbolPanel when an action is performed.
 *
 */
final class RefreshListener2 implements ActionListener {

  //~ Instance fields ----------------------------------------------------------

  private SummaryPanel panel;

  //~ Constructors -------------------------------------------------------------

  /**
   * Creates a new RefreshListener2 object.
   */
  RefreshListener2(SummaryPanel panel) {
    this.panel = panel;
  }

  //~ Methods ------------------------------------------------------------------

  @Override
  public final void actionPerformed(ActionEvent e) {
    panel.insertSymbol();
  }
}
