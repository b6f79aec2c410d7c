package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This is a renderer that adds a couple of features: cell
 * focus border support, icon and string display
 */
public class FocusCellRenderer extends DefaultTableCellRenderer {

    /**
     * Holds the border to use when a cell has focus
     */
    private Border focusedBorder = new CompoundBorder(UIManager.getBorder("Table.focusCellHighlightBorder"), new EmptyBorder(1, 3, 1, 3));
    /**
     * Holds the border to use when a cell does not have focus
     */
    private Border unfocusedBorder = withPadding(noFocusBorder);

    /**
     * Returns a padded version of the given border
     *
     * @param border the border to pad
     * @return the padded border
     */
    protected static Border withPadding(Border border) {
        return new CompoundBorder(border, new EmptyBorder(1, 3, 1, 3));
    }


    /**
     * Sets the value of this renderer to the given value
     *
     * @param value the value to set the renderer to
     */
    @Override
    public void setValue(Object value) {
        if (value instanceof Icon) {
            setIcon((Icon) value);
            super.setValue("");
        } else {
            super.setValue(value);
            try {
                setIcon(null);
            } catch (Exception e) {
            }
        }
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
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(table.getFont());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBorder(hasFocus ? focusedBorder : unfocusedBorder);

        setValue(value);
        return this;
    }

}
