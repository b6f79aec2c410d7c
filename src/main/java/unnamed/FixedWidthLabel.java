/*
 * Label that reports one fixed width for its preferred, minimum and maximum sizes while keeping
 * the height JLabel computes.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JLabel;

public final class FixedWidthLabel extends JLabel {
    
	private int width = 100;
	
	public FixedWidthLabel(int value) {
		width = value;
	}

    @Override
    public final Dimension getPreferredSize() {
        Dimension di = super.getPreferredSize();
        // Only the width is replaced: with width 150 and a text height of 16 the result is 150x16
        // for any text length.
        Dimension dim = new Dimension(width, di.height);  
        return dim;
    }
		
    @Override
    public final Dimension getMinimumSize() {
        Dimension di = super.getMinimumSize();
        Dimension dim = new Dimension(width, di.height); 
        return dim;
    }
	
    @Override
    public final Dimension getMaximumSize() {
        Dimension di = super.getMaximumSize();
        Dimension dim = new Dimension(width, di.height); 
        return dim;
    }

}
