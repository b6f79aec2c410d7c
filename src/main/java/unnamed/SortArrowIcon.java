package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
* An up (descending) or down (ascending) arrow icon that gets painted on table
* headers to signify sorting of the column data. 
*/
public final class SortArrowIcon implements Icon {

    private int direction;
    private int size = 8;
    private int height = 8;

    /**
    * Creates an instance of this arrow. The direction is 2 for ascending
    * or 1 for descending; any other value paints nothing.
    */
    public SortArrowIcon(int dir) {
        direction = dir;
    }

    /**
    * Returns the icon's width.
    * @return an int specifying the fixed width of the icon.
    */
    @Override
    public final int getIconWidth() {
        return size;
    }

    /**
    * Returns the icon's height.
    * @return an int specifying the fixed height of the icon.
    */
    @Override
    public final int getIconHeight() {
        return height;
    }

    /**
    * Draw the icon at the specified location, using colors derived from
    * the component's background.
    * @param c the component with which we will be calculating colors
    * @param g the graphics context used to paint the arrow
    * @param x position where we will be painting the arrow
    * @param y position where we will be painting the arrow
    */
    @Override
    public final void paintIcon(Component c, Graphics g, int x, int y) {

        Color bck = c.getBackground();
        Color tp = bck.brighter();
        Color bt = bck.darker();

        int w = size;
        int h = height; 
        int m = w/2;

        if (direction == 2) {
            g.setColor(bt);
            g.drawLine(x, y, x + w, y);
            g.drawLine(x, y, x + m, y + h);

            g.setColor(tp);
            g.drawLine(x + w, y, x + m, y + h);
        }

        if (direction == 1) {
            g.setColor(bt);
            g.drawLine(x + m, y, x, y + h);

            g.setColor(tp);
            g.drawLine(x, y + h, x + w, y + h);
            g.drawLine(x + m, y, x + w, y + h);
        }
    }

    /**
    * Returns a string representation of this arrow icon.
    */
    @Override
    public final String toString() {
        return "sortArrow " + (direction == 2 ? "Ascending" : (direction == 1 ? "Descending" : "None"));
    }
}
