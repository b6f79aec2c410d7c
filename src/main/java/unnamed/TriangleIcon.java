/*
 * Paints one of four small shapes chosen by kind on an 8 by 8 area: a down triangle, an up
 * triangle, an equals sign or a cross. Each shape uses the colour plus darker and brighter shades
 * for a bevelled look. A null colour falls back to a per-kind default. Any other kind paints
 * nothing, and toString gives a one-character symbol for the kind.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public final class TriangleIcon implements Icon {
    // 2 points down, 1 points up, 0 draws an equals sign, 4 draws a cross.
    private int kind;

    private int width = 8;
    private int height = 8;

    private Color color;

    public TriangleIcon(int kind, Color color) {
        this(kind, color, color);
    }

    private TriangleIcon(int kind, Color color, Color color2) {
        this.kind = kind;

        // A null colour falls back by kind: green for kinds 2 and 0, red for 1 and 4, black for
        // any other kind.
        this.color = color != null ? color : kind == 2 ? Color.green
                : kind == 1 ? Color.red
                : kind == 0 ? Color.green
                : kind == 4 ? Color.red
                : Color.black;
    }

    public final int getIconWidth() {
        return width;
    }

    public final int getIconHeight() {
        return height;
    }

    public final void paintIcon(Component c, Graphics g, int x, int y) {
        int w = width;
        int h = height;
        // e is the horizontal midpoint; with width 8, e is 4, so kind 2 fills the triangle (x,y),
        // (x+8,y), (x+4,y+8).
        int e = w / 2;

        Color bright = null;
        Color dark = null;

        if (kind == 2) {
            dark = color;
            g.setColor(dark);
            g.fillPolygon(new int[]{x, (x + w), (x + e)},
                    new int[]{y, y, y + h}, 3);
            // The top edge and left slope are drawn darker and the right slope brighter, which
            // gives the triangle a bevelled edge.
            g.setColor(dark.darker());
            g.drawLine(x, y, x + w, y);
            g.drawLine(x, y, x + e, y + h);
            g.setColor(dark.brighter());
            g.drawLine(x + w, y, x + e, y + h);
            return;
        }

        if (kind == 1) {
            bright = color;
            g.setColor(bright);
            g.fillPolygon(new int[]{(x + e), x, x + w},
                    new int[]{y, y + h, y + h}, 3);
            // For the up triangle the left slope is darker while the base and right slope are
            // brighter.
            g.setColor(bright.darker());
            g.drawLine((x + e), y, x, y + h);
            g.setColor(bright.brighter());
            g.drawLine(x, y + h, x + w, y + h);
            g.drawLine(x + e, y, x + w, y + h);
            return;
        }

        if (kind == 0) {
            bright = color;
            g.setColor(bright);
            // With height 8 the bright bars sit at y+2 and y+6, spanning x+1 to x+7.
            g.drawLine(x + 1, y + 2, x + w - 1, y + 2);
            g.drawLine(x + 1, y + h - 2, x + w - 1, y + h - 2);

            g.setColor(bright.darker());
            // The darker lines sit one pixel above each bright bar, at y+1 and y+5, which makes
            // each bar two pixels thick.
            g.drawLine(x + 1, y + 1, x + w - 1, y + 1);
            g.drawLine(x + 1, y + h - 3, x + w - 1, y + h - 3);
            return;
        }

        if (kind == 4) {
            bright = color;

            g.setColor(bright);
            // Bright diagonals run from (x+1,y+1) to (x+6,y+6) and from (x+1,y+6) to (x+6,y+1).
            g.drawLine(x + 1, y + 1, x + w - 2, y + h - 2);
            g.drawLine(x + 1, y + h - 2, x + w - 2, y + 1);

            g.setColor(bright.darker());
            // The darker copies are shifted right by one pixel, which thickens each stroke of the
            // cross.
            g.drawLine(x + 2, y + 1, x + w - 1, y + h - 2);
            g.drawLine(x + 2, y + h - 2, x + w - 1, y + 1);
        }
    }

    public final String toString() {
        // Kind 1 gives "+", 2 gives "-", 4 gives "x", and 0 or any other kind gives "=".
        return kind == 1 ? "+"
                : kind == 2 ? "-"
                : kind == 4 ? "x"
                : "=";
    }
}
