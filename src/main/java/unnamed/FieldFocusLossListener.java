package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * This is a focus listener that causes an update when the symbol fields loses
 * focus.
 *
 */
 final class FieldFocusLossListener extends FocusAdapter {

  //~ Instance fields ----------------------------------------------------------

  private SummaryPanel panel;

  //~ Constructors -------------------------------------------------------------

  /**
   * Creates a new FieldFocusLossListener object.
   */
  FieldFocusLossListener(SummaryPanel panel) {
    this.panel = panel;
  }

  //~ Methods ------------------------------------------------------------------

  @Override
  public final void focusLost(FocusEvent e) {
    panel.applySymbol();
  }
}
