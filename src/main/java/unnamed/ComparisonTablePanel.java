/*
 * Table panel for side-by-side comparison entries, backed by ComparisonTableModel and sorted
 * through RowComparator, with row selection not allowed. Construction lazily creates shared
 * triangle icons for negative, positive and neutral values, colored from user properties. When the
 * data source is a combo box, the panel listens for its selection changes. buildDataset turns the
 * rows into TransactionGroups, optionally split into inflows and outflows.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JTable;

public final class ComparisonTablePanel extends BaseTablePanel {
  static String resourceId = "app.11";
  /**
   * The icons are shared by every instance; they are created on the first construction and reused
   * after that.
   */
  public static TriangleIcon negativeStyle;
  public static TriangleIcon positiveStyle;
  public static TriangleIcon noneStyle;

  public ComparisonTablePanel(AppSettings settings, Object source, Object unusedSource, String name) {
    super(settings, source, (Object)null);
    initStyles(settings);
  }

  /**
   * Synchronized so that concurrent first constructions create each icon only once. A missing
   * color property gives that icon a null color.
   */
  private static synchronized void initStyles(AppSettings settings) {

    Object unusedValue = null;
    Object color = null;
    String colorText;
    if (negativeStyle == null) {
      if ((colorText = settings.getUserProperty("apc.negv.1")) == null) {
        color = null;
      } else {
        color = GuiUtils.parseColor(colorText);
      }

      negativeStyle = new TriangleIcon(2, (Color)color);
    }

    if (positiveStyle == null) {
      if ((colorText = settings.getUserProperty("apc.posv.2")) == null) {
        color = null;
      } else {
        color = GuiUtils.parseColor(colorText);
      }

      positiveStyle = new TriangleIcon(1, (Color)color);
    }

    if (noneStyle == null) {
      if ((colorText = settings.getUserProperty("apc.none.3")) == null) {
        color = null;
      } else {
        color = GuiUtils.parseColor(colorText);
      }

      noneStyle = new TriangleIcon(0, (Color)color);
    }
  }

  @Override
  public final AbstractRecordTableModel createTableModel(Object source, JTable table) {
    return new ComparisonTableModel(this, source, table);
  }

  @Override
  protected final TableSorter createRefresher() {
    return new RowComparator(this);
  }

  public final boolean allowsSelection() {
    return false;
  }

  @Override
  public final Dimension getPreferredSize() {
    return new Dimension(this.preferredWidth, 300);
  }

  @Override
  public final String toString() {
    return "ComparisonTablePanel";
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    // Only a combo-box source gets the listener; any other source is left unobserved.
    if (this.dataSource instanceof JComboBox) {
      ((JComboBox)this.dataSource).addItemListener(new ComboSelectionListener(this));
    }

  }

  /**
   * Adds two transactions per row, one under each series name, grouped by the entry's category, or
   * by "CATEGORY MISSING" when the entry has none. When the PROP_CHRTFCD toolbar action is
   * enabled, each value is classified by its sign and stored as its magnitude. For example, a
   * value1 of -50 goes under "OUTFLOWS:  " plus firstName as 50, and a value2 of 30 goes under
   * "INFLOWS:  " plus secondName as 30.
   */
  public final TransactionGroups buildDataset(String firstName, String secondName) {
    boolean splitFlows = ((ToolBarAction) this.properties.get("PROP_CHRTFCD")).isEnabled();
    TransactionGroups groups = new TransactionGroups();

    for(int row = 0; row < this.getRowCount(); ++row) {
      ComparisonEntry entry = (ComparisonEntry)this.getObjectAt(row);
      String firstPrefix = "";
      String secondPrefix = "";
      double firstValue = 0.0D;
      double secondValue = 0.0D;
      if (splitFlows) {
        if (AppSettings.isNegative(entry.getValue1())) {
          firstPrefix = "OUTFLOWS:  ";
        } else {
          firstPrefix = "INFLOWS:  ";
        }

        if (AppSettings.isNegative(entry.getValue2())) {
          secondPrefix = "OUTFLOWS:  ";
        } else {
          secondPrefix = "INFLOWS:  ";
        }

        firstValue = Math.abs(entry.getValue1());
        secondValue = Math.abs(entry.getValue2());
      } else {
        firstValue = entry.getValue1();
        secondValue = entry.getValue2();
      }

      groups.addTransaction(firstPrefix + firstName, entry.getCategory() == null ? "CATEGORY MISSING" : entry.getCategory().toString(), firstValue);
      groups.addTransaction(secondPrefix + secondName, entry.getCategory() == null ? "CATEGORY MISSING" : entry.getCategory().toString(), secondValue);
    }

    // Fixes the series order: outflows first, then inflows, each for the first name and then the
    // second. Without the split, no order is set here.
    if (splitFlows) {
      ArrayList keys;
      (keys = new ArrayList()).add("OUTFLOWS:  " + firstName);
      keys.add("OUTFLOWS:  " + secondName);
      keys.add("INFLOWS:  " + firstName);
      keys.add("INFLOWS:  " + secondName);
      groups.setKeys(keys);
    }

    return groups;
  }
}
