/*
 * Calendar day cell whose text is its day number. A click parses that text back to an int and
 * passes it to the CalendarDialog's selectDay. Hovering shows an orange border, and the previous
 * border comes back on exit. markToday and markReset restyle the cell with their own fonts,
 * colours and tooltips.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.event.MouseInputListener;

/**
 * A clickable day cell of the calendar.
 */
public final class DayLabel
        extends JLabel
        implements MouseMotionListener, MouseInputListener {
    private final CalendarDialog palette;

    // The border to restore when the mouse leaves the label.
    private Border savedBorder;

    public DayLabel(CalendarDialog palette, int day) {
        super(Integer.toString(day));
        this.palette = palette;
        setHorizontalAlignment(CENTER);
        setFont(CalendarDialog.defaultFont);
        // JLabel is transparent by default, so the label must be opaque for the backgrounds set in
        // markToday and markReset to be painted.
        setOpaque(true);
        addMouseListener(this);
    }

    public final void mouseDragged(MouseEvent ev) {
    }

    public final void mouseMoved(MouseEvent ev) {
    }

    public final void mousePressed(MouseEvent ev) {
    }

    public final void mouseReleased(MouseEvent ev) {
    }

    public final void mouseClicked(MouseEvent ev) {
        // Relies on the text still being the number set in the constructor; a non-numeric text
        // would make parseInt throw NumberFormatException.
        palette.selectDay(Integer.parseInt(getText()));
    }

    public final void mouseEntered(MouseEvent ev) {
        // The border saved here is what mouseExited puts back; for example, if markReset runs
        // while the pointer is over the cell, leaving the cell restores the border from before the
        // hover, not the reset border.
        savedBorder = getBorder();
        setBorder(BorderFactory.createLineBorder(Color.orange));
    }

    public final void mouseExited(MouseEvent ev) {
        setBorder(savedBorder);
    }

    public final void markToday() {
        setFont(CalendarDialog.defaultFont);
        setForeground(Color.blue);
        setBackground(Color.gray);
        setToolTipText("Today");
    }

    public final void markReset() {
        setFont(CalendarDialog.titleFont);
        setForeground(Color.white);
        setBackground(Color.green.darker());
        setBorder(BorderFactory.createLineBorder(Color.green.darker()));
        setToolTipText("Reset\u001e");
    }
}
