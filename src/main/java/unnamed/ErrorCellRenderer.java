package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

final class ErrorCellRenderer extends DefaultTableCellRenderer {
    /**
     * Holds the border to use when an error was detected in the cell
     */
    private Border errorBorder = new LineBorder(Color.RED, 1, true);

    /**
     * Instance upon which this is used
     */
    private ImportFileTablePanel owner;

    /**
     * Creates a new error cell rendered.
     *
     * @param owner ImportFileTablePanel upon which this is attached
     */
    ErrorCellRenderer(ImportFileTablePanel owner) {
        this.owner = owner;
    }

    /**
     * Sets the value and attributes of this cell
     *
     * @param table      the table being painted
     * @param value      the value of this cell
     * @param isSelected is this cell selected
     * @param hasFocus   does this cell have the focus
     * @param row        the row index of the cell being drawn
     * @param column     the column index of the cell being drawn
     * @return the configured component representing the cell
     */
    @Override
    public final Component getTableCellRendererComponent(JTable table,
                                                         Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (this.owner.columnNames.findPosition(column) != -1) {
            int pos = ((FileImportDialog) this.owner.dataSource).getSelectedIndex();
            if (pos != -1 && this.owner.columnNames.getColumnPosition(pos) == column) {
                this.setBackground(FileImportDialog.GREEN_COLOR);
            } else {
                this.setBackground(FileImportDialog.GRAY_COLOR);
            }
        } else {
            this.setBackground(table.getBackground());
        }
        this.setFont(table.getFont());
        this.setForeground(table.getForeground());
        if (((FileImportDialog) this.owner.dataSource).getSampleFile().hasCell(row, column)) {
            this.setBorder(errorBorder);
            this.setToolTipText(GuiUtils.getCompactStyle() + "<b>Error</b> - " + ((FileImportDialog) this.owner.dataSource).getSampleFile().getCellText(row, column) + "<BR><i>... click on the error for more details</i>");
        } else {
            this.setBorder(noFocusBorder);
            this.setToolTipText(null);
        }
        this.setValue(value);
        return this;
    }

}
