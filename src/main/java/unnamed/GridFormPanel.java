package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * This is a panel which manages both laying out and creating
 * form labels and components.
 *
 */
public final class GridFormPanel extends JPanel {
    
    // The top and right inset of the cells
    private int topInset = 5;
    private int rightInset = 5;
    
    // The array of components that cell are holding
    private JComponent [][] cells;
    private int [][] cellAnchors;
    
    /**
     * Construct a form panel of two rows and three columns which will manage
     * labels and components in a form.  The layout of the panel is handled by layoutCells.
     */
    public GridFormPanel(int numLabels, int maxWidth, int row, int col) {
        this.rightInset = 5;
        this.topInset = 1;
        this.cells = new JComponent[2][3];
        this.cellAnchors = new int [2][3];
        for (int i = 0; i < 2; ++i) {
            for (int b = 0; b < 3; ++b) {
                cellAnchors[i][b] = GridBagConstraints.WEST;
            }
        }
        setLayout(new GridBagLayout());
        
        GridBagConstraints bagC = new GridBagConstraints();
        bagC.gridx = 0;
        bagC.gridy = 99;
        bagC.insets = new Insets(0,0,0,0);
        bagC.weighty = 1;
        bagC.fill = GridBagConstraints.VERTICAL;
        add(new JLabel(), bagC);
    }
    
    /**
     * Create and return a column spacer label for the form.
     */
    public final JLabel createSpacerLabel() {
        JLabel l = new JLabel();
        l.setVerticalAlignment(JLabel.BOTTOM);
        l.setBorder(new EmptyBorder(0,0,this.topInset + 3,0));
        return l;
    }
    
    /**
     * Add a component to the specified cell.
     * The 0,0 cell would be the top left, and any cells may be filled.
     */
    public final JComponent setCell(int row, int col, JComponent comp) {
        cells[row][col] = comp;
        cellAnchors[row][col] = GridBagConstraints.WEST;
        return comp;
    }
    
    /**
     * Lay out each of the components that have been added as cells.
     * Columns are sized by component size, while rows are relative size,
     * so that this panel may grow and shrink as needed.
     */
    public final void layoutCells() {
        
        // Add the components to the panel.
        GridBagConstraints bagC = new GridBagConstraints();
        bagC.fill = GridBagConstraints.NONE;
        bagC.insets = new Insets(topInset,0,0,rightInset);
        
        bagC.gridwidth = 1;
        bagC.gridheight = 1;
        bagC.weightx = 0;
        bagC.weighty = 0;
        
        // Loop through each cell.
        for (int r = 0; r < cells.length; ++r) {
            for (int col = 0; col < cells[r].length; ++col) {
                bagC.gridx = col;
                bagC.gridy = r;
                bagC.anchor = cellAnchors[r][col];

                // If the cell contains a component then add it, else add
                // a dummy label.
                if (cells[r][col] == null) {
                    add(new JLabel(), bagC);
                } else {
                    add(cells[r][col], bagC);
                }
            }
        }
        
        // Add a dummy component to fill in the space after the form rows and columns.
        bagC.weightx = 1;
        bagC.weighty = 1;
        bagC.gridwidth = GridBagConstraints.REMAINDER;
        bagC.gridheight = GridBagConstraints.REMAINDER;
        
        bagC.gridx = cells[0].length;
        bagC.gridy = cells.length;
        add(new JLabel(), bagC);
    }
}
