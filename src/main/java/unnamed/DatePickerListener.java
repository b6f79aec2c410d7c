package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Locale;

/**
 * Listen for date pick events
 */
final class DatePickerListener implements ActionListener {
    private CalendarFieldPanel panel;

    DatePickerListener(CalendarFieldPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ignore) {
        // popup the calendar dialog
        if (panel.field == null) {
            return;
        }
        Locale locale = Locale.getDefault();

        // see if we need a default date determined
        Date baseline = null;
        if (panel.listener != null) {
            baseline = panel.listener.convert(panel.field);
        }
        CalendarDialog dlg = new CalendarDialog(panel.context,
                panel.owner, panel, CalendarDialog.parseDate(panel.field
                        .getText()), baseline, locale);

        // position the calendar dialog accordingly
        dlg.positionAt(panel.calendarButton);
    }
}
