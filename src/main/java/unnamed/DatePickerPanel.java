/*
 * Button strip for a calendar dialog. Today sets the owner's date to the current day, notifies the
 * owner's observers with its chosen value and closes the dialog; Close closes the dialog without
 * notifying. Both buttons share this panel as their listener, which tells them apart by the event
 * source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class DatePickerPanel extends JPanel implements ActionListener {
    private final CalendarDialog owner;
    private final JButton todayButton;
    private final JButton closeButton;
    private final Date originalDate;

    public DatePickerPanel(final CalendarDialog owner, final Date originalDate) {
        this.owner = owner;
        this.originalDate = originalDate;
        this.todayButton = new JButton("Today");
        this.todayButton.setToolTipText("Use Today's Date");
        this.todayButton.addActionListener(this);
        this.add(this.todayButton, "West");
        this.closeButton = new JButton("Close");
        this.closeButton.setToolTipText("Leave the Date Unchanged");
        this.closeButton.addActionListener(this);
        this.add(this.closeButton, "East");
    }

    public final void actionPerformed(final ActionEvent actionEvent) {
        final Object source = actionEvent.getSource();
        // Working calendar, seeded from the owner's selected time.
        final Calendar gmtCalendar = DateUtil.gmtCalendar(this.owner.selected.getTimeInMillis());
        if (source instanceof JButton) {
            if (actionEvent.getSource() == this.todayButton) {
                final long startOfDay;
                // The current time is reduced to its start of day and passed through
                // parseDayString and then startOfDayGmt; the result becomes the calendar's time.
                gmtCalendar.setTimeInMillis(DateUtil.startOfDayGmt(DateUtil.parseDayString(startOfDay = DateUtil.startOfDay(System.currentTimeMillis()))));
                this.owner.setDate(gmtCalendar.getTime());
                this.owner.setChanged();
                this.owner.notifyObservers(this.owner.chosen);
                this.owner.dialog.dispose();
                this.owner.dialog.setVisible(false);
            } else if (actionEvent.getSource() == this.closeButton) {
                gmtCalendar.setTime(this.originalDate);
                this.owner.dialog.dispose();
                this.owner.dialog.setVisible(false);
            }
        }
    }
}
