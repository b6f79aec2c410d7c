package unnamed;

import bank.account.Statement;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

// Renderer that marks statements with unmatched transactions in column 8.
final class UnmatchedStatementRenderer extends FocusCellRenderer {

    private Border normalBorder;
    private StatementTablePanel owner;

    public UnmatchedStatementRenderer(StatementTablePanel owner) { 
        this.owner = owner;

        // Apply the match border
        withPadding(new LineBorder(owner.matchColor == null ? getForeground() : owner.matchColor, 1, true));    

        // Border used for statements with unmatched transactions
        normalBorder = withPadding(new LineBorder(owner.noMatchColor == null ? getForeground() : owner.noMatchColor, 1, true));
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // The base renderer runs first so that the overrides below apply on top of its styling.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // If this is the "Match" column, we display a border
        if (column == 8) {

            // Selected rows keep the selection colours from the base renderer.
            if (!isSelected) {

                // Get the statement at the mentioned row
                Statement s = (Statement)owner.getObjectAt(row);

                // Highlight statements with unmatched transactions, gray out the rest
                if (s.getNumOfUnmatchedTransactions() != 0) {

                    // When no no-match colour is set, the current foreground is kept.
                    if (owner.noMatchColor != null) {
                        setForeground(owner.noMatchColor);
                    }

                    // Set the normal border
                    setBorder(normalBorder);
                } else {
                    setForeground(Color.gray);
                }
            }
        } else {

            // If we're not selected, columns 0 and 7 are shown in gray
            if (!isSelected && (column == 0 || column == 7)) {
                setForeground(Color.gray);
            }
        }

        return this;    
    }
}
