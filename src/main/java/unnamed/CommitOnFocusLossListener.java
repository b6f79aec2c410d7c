package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * This is a focus listener that inserts the symbol when the symbol fields
 * loses focus.
 *
 */
 final class CommitOnFocusLossListener extends FocusAdapter {

  //~ Instance fields ----------------------------------------------------------

  private SummaryPanel panel;

  //~ Constructors -------------------------------------------------------------

  /**
   * Creates a new CommitOnFocusLossListener object.
   */
  CommitOnFocusLossListener(SummaryPanel panel) {
    this.panel = panel;
  }

  //~ Methods ------------------------------------------------------------------

  @Override
  public final void focusLost(FocusEvent e) {
    panel.insertSymbol();
  }
}
