/*
 * Shows per-category totals for the statement held as the panel's data, and turns its rows into
 * chart series. The constructor registers an observer with the category data manager taken from
 * the context. setMode stores a mode value and reloads the table model. buildReport walks every
 * row. When the chart toolbar action is enabled, it splits totals by sign into outflow and inflow
 * series and charts their absolute amounts; otherwise it charts one series under the statement's
 * short name.
 */
package unnamed;

import bank.account.Statement;
import bank.category.CategoryDataManager;
import bank.category.totals.CategoryTotal;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JTable;

public final class CategoryTotalTablePanel extends BaseTablePanel {
    int mode;

    public CategoryTotalTablePanel(final AppSettings context, final Object data, final Object source) {
        super(context, data, source);
        // The mode starts at 1 until setMode replaces it.
        this.mode = 1;
        final CategoryDataManager categoryDataManager = (CategoryDataManager) context.get("PROP_21_CTGL_DMC_NM");
        categoryDataManager.addObserver(new RefreshObserver6(this));
    }

    public final AbstractRecordTableModel createTableModel(final Object o, final JTable table) {
        return new CategoryTotalTableData(this, o, table);
    }

    public final void setMode(final int mode) {
        this.mode = mode;
        // The mode is stored before the reload, so the load already sees the new value.
        this.model.load();
    }

    protected final TableSorter createRefresher() {
        return new CategoryTotalComparator(this);
    }

    public final Dimension getPreferredSize() {
        return new Dimension(this.preferredWidth, 400);
    }

    public final String toString() {
        return "CategoryTotalTablePanel";
    }

    public final TransactionGroups buildReport() {
        // The enabled state of the toolbar action stored under "PROP_CHRTFCD" decides between the
        // split series and the single signed series.
        final boolean enabled = ((ToolBarAction) this.properties.get("PROP_CHRTFCD")).isEnabled();
        final TransactionGroups groups = new TransactionGroups();
        for (int i = 0; i < this.getRowCount(); ++i) {
            final CategoryTotal total = (CategoryTotal) this.getObjectAt(i);
            String prefix;
            String series;
            double amount;
            if (enabled) {
                // When isNegative holds for the total, the row goes to the OUTFLOWS series,
                // otherwise to INFLOWS; Math.abs then drops the sign, so a total of -25.0 would be
                // charted as 25.0.
                if (AppSettings.isNegative(total.getTotal())) {
                    prefix = "OUTFLOWS:  ";
                } else {
                    prefix = "INFLOWS:  ";
                }
                series = prefix + ((Statement) this.getData()).getShortName();
                amount = Math.abs(total.getTotal());
            } else {
                series = ((Statement) this.getData()).getShortName();
                amount = total.getTotal();
            }
            // A row whose category is null is charted under the label "CATEGORY MISSING" rather
            // than failing on toString.
            groups.addTransaction(series, (total.getCategory() == null) ? "CATEGORY MISSING" : total.getCategory().toString(), amount);
            if (enabled) {
                final ArrayList<String> list = new ArrayList<String>();
                list.add("OUTFLOWS:  " + ((Statement) this.getData()).getShortName());
                list.add("INFLOWS:  " + ((Statement) this.getData()).getShortName());
                // Each row sets the same two keys, outflows first and inflows second, so the
                // series order stays fixed however the rows' signs fall.
                groups.setKeys(list);
            }
        }
        return groups;
    }
}
