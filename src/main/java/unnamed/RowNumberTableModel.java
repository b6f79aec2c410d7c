/*
 * Supplies table rows for an import file, one list of cell strings per row, under a single Row No
 * column spec. Amount cells are rewritten by the per-column sign rules from the panel's column
 * settings. load copies the selected list into the rows, and getValueAt formats each cell as it is
 * read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class RowNumberTableModel extends AbstractRecordTableModel {

  private ImportFileTablePanel panel = null;

  /**
   * Constructor
   */
  public RowNumberTableModel(ImportFileTablePanel panel, Object b, JTable table) {
    
      super(panel, table);
    this.panel = panel;

    panel.reindexMainTable(false);
    setColumns(new Vector(Arrays.asList(new ColumnSpec[] {new ColumnSpec("Row No", 50, SwingConstants.LEFT)})));

  }

  /**
   * reload
   */
  @Override
  public final void load() {
    // With no selected value, the table shows no rows.
    if (selectedValue == null) {
      setRows(new Vector());
      return;
    }
    // The Vector constructor copies the list, so later changes to that list do not alter the rows
    // shown.
    setRows(new Vector( (ArrayList) selectedValue));
  }

  /**
   * getValueAt
   *
   * @param row int
   * @param column int
   * @return Object
   */
  @Override
  public final Object getValueAt(int row, int column) {
      // Any row outside 0 to getRowCount() - 1 yields an empty string.
      if (row >= 0 && row < getRowCount()) {
      ArrayList selRow = (ArrayList) rows.elementAt(row);
      try {
        // Maps the column to its position in the column settings. -1 means no settings, and the
        // raw cell is returned.
        int effectiveCol = panel.columnNames.findPosition(column);
        if (effectiveCol != -1) {
          int[] signRules = panel.columnNames.getColumnSigns();
          // Sign rule 0 returns the cell unchanged, while 1 and -1 trigger reformatting.
          if (signRules[effectiveCol] == 0) {//leave text as is
            return selRow.get(column);
          }
          else {
            try {
              String formatted = ( (String) selRow.get(column)).trim();
              String fieldFormat = panel.columnNames.getCurrencies()[effectiveCol];
              // A blank or whitespace-only cell returns "" before any parsing.
              if ("".equals(formatted)) {
                return "";
              }
              double value = panel.columnNames.parseAmount(fieldFormat, formatted);
              //strip signs and parentheses, then put back a minus where the sign rule asks for one
              formatted = formatted.replaceAll("-", "");
              formatted = formatted.replaceAll("\\+", "");
              formatted = formatted.replaceAll("\\(", "");
              formatted = formatted.replaceAll("\\)", "");
              // After all signs and parentheses are stripped, a minus is added when a positive
              // value has rule -1 or a negative value has rule 1. For example, "+12.50" parsed as
              // positive becomes "-12.50" under rule -1 and "12.50" under rule 1.
              if (AppSettings.isPositive(value) && signRules[effectiveCol] == -1
                  || AppSettings.isNegative(value) && signRules[effectiveCol] == 1) {
                formatted = "-" + formatted;
              }
              return formatted;
            }
            catch (Exception t) {
              return selRow.get(column);
            }
          }
        }
        else {
          return selRow.get(column);
        }
      }
      catch (IndexOutOfBoundsException e) {
        return "";
      }
    }
    return "";
  }

}
