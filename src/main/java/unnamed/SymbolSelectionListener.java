package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

/**
 * The <code>SymbolSelectionListener</code> handles the selection of a new
 * symbol on the SymbolPanel.
 *
 * @see SymbolPanel
 */
final class SymbolSelectionListener implements ActionListener {

  //~ Instance fields ----------------------------------------------------------

  private SummaryPanel panel;

  //~ Constructors -------------------------------------------------------------

  /**
   * Creates a new SymbolSelectionListener object.
   */
  SymbolSelectionListener(SummaryPanel panel) {
    this.panel = panel;
  }

  //~ Methods ------------------------------------------------------------------

  @Override
  public final void actionPerformed(ActionEvent e) {

    try {
      // Combo items must be Characters; a null selection or another type throws past the
      // IOException catch.
      panel.symbolCodec.setQuoteChar(((Character) panel.symbolCombo.getSelectedItem()).
                                  charValue());
      // Runs after setQuoteChar so the page uses the new quote char, and is skipped if that call
      // throws.
      panel.fileImportDialog.showFirstPage();
    } catch (IOException ioe) {
      // the selection is ignored when the symbol cannot be applied
    }
  }
}
