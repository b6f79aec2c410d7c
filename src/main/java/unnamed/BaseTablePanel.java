/*
 * Builds a scrolling JTable panel whose columns come from the model's ColumnSpec list, with hooks
 * that subclasses override to supply the model, cell editors, renderer and a sorter. The
 * constructor runs onInit, creates the table and model, builds one TableColumn per spec, then
 * calls createRefresher and onCreate, so subclass hooks run before the subclass's own constructor
 * body. When isColumnSavingEnabled is true, columns are keyed by spec name, widths are read from
 * and written to user properties, and a stored version key can reset them to spec widths.
 * Selection helpers map between row indices and model values and fall back to selecting the first
 * row.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public abstract class BaseTablePanel extends JPanel {
    protected AppSettings properties;
    protected JTable table;
    private TableScrollPane scrollPane;
    protected AbstractRecordTableModel model;
    protected Object dataSource;
    protected TableSorter refresher;
    private HeaderRenderer headerRenderer;
    protected ComponentStub columnTracker;
    /**
     * Sum of the column widths in pixels, rebuilt in the constructor and by applyColumnWidths;
     * getPreferredSize and getMinimumSize use it as the width, with a fixed height of 400.
     */
    protected int preferredWidth;
    /**
     * Compared with the stored version key; when the two differ, column widths are reset once to
     * spec widths and this value is stored.
     */
    private String defaultWidthValue;
    private Color background;
    protected boolean enabled;
    protected HashSet keySet;
    protected int lastIndex;
    protected boolean sortable;
    protected boolean initialized;

    public static Icon ICON_NONE = new SortArrowIcon(0);
    public static Icon ICON_DESCENDING = new SortArrowIcon(2);

    public static Icon ICON_ASCENDING = new SortArrowIcon(1);

    /**
     * Gates all width saving and restoring. It is called during the base constructor, so an
     * override must not rely on subclass fields set in the subclass constructor body.
     */
    public boolean isColumnSavingEnabled() {
        return false;
    }

    /**
     * Resets every column to the width in its ColumnSpec, ignoring saved widths, and recomputes
     * preferredWidth from those widths. Columns are found by spec name, which the constructor sets
     * as the identifier only when saving is enabled; specs with a null name still add to the
     * total.
     */
    public final void applyColumnWidths() {
        if (!this.isColumnSavingEnabled()) {
            return;
        }
        TableColumnModel columnModel = this.table.getTableHeader().getColumnModel();
        this.preferredWidth = 0;
        Vector columns = this.model.getColumns();
        for (int i = 0; i < columns.size(); ++i) {
            ColumnSpec spec;
            int width = (spec = (ColumnSpec)columns.get(i)).getWidth();
            if (spec.getName() != null) {
                TableColumn column = columnModel.getColumn(columnModel.getColumnIndex(spec.getName()));
                column.setPreferredWidth(width);
                if (!spec.isEnabled()) {
                    column.setMinWidth(width);
                    column.setMaxWidth(width);
                }
            }
            this.preferredWidth += width;
        }
    }

    /**
     * Writes each column's current width as a user property under the column's identifier. Any
     * exception ends the loop and is swallowed, so columns after the failing one keep their old
     * stored values.
     */
    public final void saveColumnWidths() {
        if (!this.isColumnSavingEnabled()) {
            return;
        }
        try {
            TableColumnModel columnModel = this.table.getTableHeader().getColumnModel();
            Enumeration columns = columnModel.getColumns();
            TableColumn column;
            while (columns.hasMoreElements()) {
                column = (TableColumn)columns.nextElement();
                this.properties.setUserProperty(column.getIdentifier().toString(), String.valueOf(column.getWidth()));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Works for both signs: -4 % 2 is 0 and -3 % 2 is -1.
     */
    public static boolean isEven(int i) {
        if (i % 2 == 0) {
            return true;
        }
        return false;
    }

    public final Color getBackgroundColor() {
        return this.background;
    }

    public static Color getTableBackground(JTable table) {
        return table.getBackground();
    }

    public BaseTablePanel(AppSettings context, Object data, Object source) {
        this.preferredWidth = 400;
        this.defaultWidthValue = "0";
        this.background = new Color(245, 245, 245);
        this.enabled = true;
        this.lastIndex = -1;
        this.sortable = true;
        this.initialized = false;
        new TablePanelInitializer(this);
        this.properties = context;
        this.dataSource = source;
        // Runs before the table and model exist, so overrides can read settings that
        // createTableModel or createCellEditor need later.
        this.onInit();
        this.table = new AltRowTable(this);
        // Columns are never generated from the model; only the TableColumns added in the loop
        // below appear, in spec order.
        this.table.setAutoCreateColumnsFromModel(false);
        this.table.getTableHeader().setReorderingAllowed(false);
        this.model = this.createTableModel(data, this.table);
        this.table.setModel(this.model);
        // Reset from the default of 400 so the loop can sum the actual column widths.
        this.preferredWidth = 0;
        this.headerRenderer = new HeaderRenderer(this);
        this.columnTracker = new ComponentStub(this);
        if (this.isColumnSavingEnabled()) {
            // Registers this panel in a shared list stored in the settings, if one is present
            // there.
            @SuppressWarnings("unchecked") ArrayList<BaseTablePanel> panels = (ArrayList<BaseTablePanel>)this.properties.get("PR_GNRCTBLE_SVCLWDTHSLST");
            if (panels != null) {
                panels.add(this);
            }
        }
        String widthPrefix = null;
        final Vector columns = this.model.getColumns();
        for (int i = 0; i < columns.size(); ++i) {
            final ColumnSpec spec;
            int width = (spec = (ColumnSpec)columns.get(i)).getWidth();
            if (this.isColumnSavingEnabled() && spec.getName() != null) {
                // "-1" marks that no width was saved, in which case the spec width is kept.
                final String savedWidth = context.getUserPropertyOrDefault(spec.getName(), "-1");
                if (!"-1".equals(savedWidth)) {
                    try {
                        // The prefix is everything before the first "width." in the first matching
                        // name; for "report.width.date" it is "report.". It is taken before
                        // parsing, so it is set even when the saved value is not a number.
                        if (widthPrefix == null && spec.getName().indexOf("width.") != -1) {
                            widthPrefix = spec.getName().substring(0, spec.getName().indexOf("width."));
                        }
                        // A non-numeric saved width throws here, and the spec width stays in use.
                        width = Integer.parseInt(savedWidth);
                    } catch (Exception ignored) {
                    }
                }
            }
            final DefaultTableCellRenderer renderer;
            (renderer = (DefaultTableCellRenderer)this.createCellRenderer()).setHorizontalAlignment(spec.getHeight());
            final TableCellEditor cellEditor = this.createCellEditor(i);
            // Model index i ties each column to the spec at the same position.
            final TableColumn column = new TableColumn(i, width, renderer, cellEditor);
            if (this.isColumnSavingEnabled()) {
                // applyColumnWidths and saveColumnWidths look columns up by this identifier.
                column.setIdentifier(spec.getName());
            }
            column.setResizable(spec.isEnabled());
            // Fixed columns get equal minimum and maximum widths, so the header cannot resize
            // them.
            if (!spec.isEnabled()) {
                column.setMinWidth(width);
                column.setMaxWidth(width);
            }
            column.setHeaderRenderer((TableCellRenderer)this.headerRenderer);
            this.table.addColumn(column);
            this.preferredWidth += width;
        }
        this.table.getTableHeader().setDefaultRenderer((TableCellRenderer)this.headerRenderer);
        // Called after all columns exist; a null result makes refreshTableData a no-op.
        this.refresher = this.createRefresher();
        this.onCreate();
        this.table.addMouseListener(new TableMouseHandler(this));
        this.scrollPane = new TableScrollPane(this.table, 20, 30);


        this.table.setOpaque(true);
        this.table.setBackground(Color.white);
        this.table.setGridColor(Color.lightGray);
        this.table.setForeground(Color.black);
        this.table.setShowGrid(false);
        // Adds four pixels to the look-and-feel row height.
        this.table.setRowHeight(this.table.getRowHeight()+4);
        this.scrollPane.getViewport().setBackground(Color.white);
        this.setOpaque(true);
        this.setBackground(Color.white);
        this.setLayout(new GridBagLayout());
        final GridBagConstraints constraints = new GridBagConstraints();
        new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.ipadx = 0;
        constraints.ipady = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        // The scroll pane is the only child and fills the whole panel.
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        this.add(this.scrollPane, constraints);


        this.model.setSelectedValue(data);
        if (this.isColumnSavingEnabled() && widthPrefix != null) {
            // For the prefix "report." the key is "report.width.v". A missing key reads as "0",
            // which equals defaultWidthValue, so nothing is reset. Any other stored value resets
            // widths to spec values and stores "0", so the reset happens once.
            final String versionKey = widthPrefix + "width" + ".v";
            final String savedVersion = context.getUserPropertyOrDefault(versionKey, "0");
            if (!this.defaultWidthValue.equals(savedVersion)) {
                this.applyColumnWidths();
                this.properties.setUserProperty(versionKey, this.defaultWidthValue);
            }
        }


    }

    /**
     * The DATASOURCE event carries the model's selected value rather than the argument.
     */
    public void setDataSource(final Object o) {
        if (this.model != null) {
            this.model.setSelectedValue(o);
        }
        this.firePropertyChange("DATASOURCE", (Object)null, this.model.getSelectedValue());
    }

    protected void onInit() {
    }

    public final Object getData() {
        return this.model.getSelectedValue();
    }

    public final JTable getTable() {
        return this.table;
    }

    public final JScrollPane getScrollPane() {
        return this.scrollPane;
    }

    public Dimension getPreferredSize() {
        return new Dimension(this.preferredWidth, 400);
    }

    public Dimension getMinimumSize() {
        return new Dimension(this.preferredWidth, 400);
    }

    public void onCreate() {
    }

    public abstract AbstractRecordTableModel createTableModel(final Object data, final JTable table);

    protected TableSorter createRefresher() {
        return null;
    }

    /**
     * The constructor casts the result to DefaultTableCellRenderer, so an override must return
     * that type or a subclass.
     */
    protected TableCellRenderer createCellRenderer() {
        return new FocusCellRenderer();
    }

    /**
     * Keeps the renderer label's top, bottom and right border insets but forces a left inset of 3
     * pixels. Nothing changes when the renderer is not a JLabel or has no border.
     */
    protected static void fixComboBorder(final JComboBox comboBox) {
        final JLabel label;
        Border border;
        if (comboBox.getRenderer() instanceof JLabel && (label = (JLabel)comboBox.getRenderer()) != null && (border = label.getBorder()) != null) {
            final Insets insets = border.getBorderInsets(label);
            label.setBorder(new EmptyBorder(insets.top, 3, insets.bottom, insets.right));
        }
    }

    /**
     * Called once per column index during construction; null leaves the table's default editor for
     * that column's class.
     */
    protected TableCellEditor createCellEditor(final int column) {
        return null;
    }

    public String toString() {
        return this.getClass().toString();
    }

    public final int getRowCount() {
        if (this.model == null) {
            return 0;
        }
        return this.model.getRowCount();
    }

    /**
     * Clamps the index to the last row; with 5 rows, index 9 selects row 4. With fewer than two
     * rows no explicit selection is made, and ensureRowSelected then picks row 0 if nothing is
     * selected.
     */
    public final void selectRow(final int index) {
        final int lastRow;
        if ((lastRow = this.model.getRowCount() - 1) > 0) {
            int row;
            if (index < lastRow) {
                row = index;
            } else {
                row = lastRow;
            }
            this.table.getSelectionModel().setSelectionInterval(row, row);
            this.table.scrollRectToVisible(this.table.getCellRect(row, 0, true));
        }
        this.table.repaint();
        this.ensureRowSelected();
    }

    public final int getSelectedRow() {
        if (this.table == null) {
            return -1;
        }
        return this.table.getSelectedRow();
    }

    /**
     * The selected view row is passed straight to the model as a row index.
     */
    public final Object getSelectedObject() {
        if (this.table != null && this.table.getSelectedRow() != -1) {
            return this.getObjectAt(this.table.getSelectedRow());
        }
        return null;
    }

    public final int getSelectedRowCount() {
        return this.table.getSelectedRowCount();
    }

    public final int[] getSelectedRows() {
        return this.table.getSelectedRows();
    }

    public final Object getObjectAt(final int row) {
        return this.model.getRowAt(row);
    }

    private int indexOfObject(Object value) {
        return this.model.indexOfValue(value);
    }

    /**
     * Resorts first, so the index found matches the current row order. Afterwards
     * ensureRowSelected selects the first row if this step left nothing selected.
     */
    public final void selectObject(final Object o) {
        this.refreshTableData();
        final int indexOfObject = this.indexOfObject(o);
        this.table.getSelectionModel().setSelectionInterval(indexOfObject, indexOfObject);
        this.table.scrollRectToVisible(this.table.getCellRect(indexOfObject, 0, true));
        this.table.repaint();
        this.ensureRowSelected();
    }

    public final void selectObjectIfPresent(final Object object) {
        if (object != null) {
            this.selectRowFor(object);
        }
    }

    /**
     * Selects only when the value is found and its index is in range; otherwise the current
     * selection is kept and no fallback applies.
     */
    private void selectRowFor(Object value) {
        int index;
        if (value != null && (index = this.indexOfObject(value)) >= 0 && index < this.model.getRowCount()) {
            this.table.getSelectionModel().setSelectionInterval(index, index);
            this.table.scrollRectToVisible(this.table.getCellRect(index, 0, true));
            this.table.repaint();
        }
    }

    /**
     * Selects and scrolls to row 0 only when the table has rows and nothing is selected, so an
     * existing selection is never changed.
     */
    public final void ensureRowSelected() {
        if (this.model != null && this.model.getRowCount() > 0 && this.table.getSelectedRow() == -1) {
            this.table.getSelectionModel().setSelectionInterval(0, 0);
            this.table.scrollRectToVisible(this.table.getCellRect(0, 0, true));
            this.table.repaint();
        }
    }

    /**
     * Behaves exactly like ensureRowSelected.
     */
    public final void ensureRowSelectedOnLoad() {
        if (this.model != null && this.model.getRowCount() > 0 && this.table.getSelectedRow() == -1) {
            this.table.getSelectionModel().setSelectionInterval(0, 0);
            this.table.scrollRectToVisible(this.table.getCellRect(0, 0, true));
            this.table.repaint();
        }
    }

    /**
     * Does nothing when createRefresher returned null, as the default does.
     */
    public final void refreshTableData() {
        if (this.refresher != null) {
            this.refresher.resortRows();
        }
    }

    protected void onActivate() {
    }

    protected void onRefresh() {
    }

    /**
     * Lets other classes in the package reach the private selectRowFor.
     */
    static void selectRowOf(BaseTablePanel panel, Object value) {
        panel.selectRowFor(value);
    }
}
