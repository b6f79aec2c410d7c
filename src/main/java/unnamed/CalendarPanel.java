/*
 * Builds one month of a date picker as a seven-column grid: day-name headers, blank cells up to
 * the month's first weekday, then one DayLabel per day. The constructor works out the first day of
 * the week from the CalendarDialog's locale and passes it to addDays, which lines the days up
 * under the headers and marks today and the dialog's chosen date.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class CalendarPanel extends JPanel {
   private final CalendarDialog calendarModel;

   public CalendarPanel(CalendarDialog calendarModel, Calendar month) {
      this.calendarModel = calendarModel;
      GridLayout layout;
      (layout = new GridLayout()).setColumns(7);
      layout.setRows(0);
      this.setLayout(layout);
      Calendar calendar = new GregorianCalendar(calendarModel.getLocale());
      // A locale whose country code is au gets Monday as the first day of the week, whatever the
      // GregorianCalendar default is.
      if ("au".equals(calendarModel.getLocale().getCountry().toLowerCase())) {
         calendar.setFirstDayOfWeek(Calendar.MONDAY);
      }

      int firstDayOfWeek;
      boolean sundayFirst = (firstDayOfWeek = calendar.getFirstDayOfWeek()) == Calendar.SUNDAY;
      HashMap dayNumbers;
      (dayNumbers = new HashMap()).put("Monday", new Integer(Calendar.MONDAY));
      dayNumbers.put("Tuesday", new Integer(Calendar.TUESDAY));
      dayNumbers.put("Wednesday", new Integer(Calendar.WEDNESDAY));
      dayNumbers.put("Thursday", new Integer(Calendar.THURSDAY));
      dayNumbers.put("Friday", new Integer(Calendar.FRIDAY));
      dayNumbers.put("Saturday", new Integer(Calendar.SATURDAY));
      dayNumbers.put("Sunday", new Integer(Calendar.SUNDAY));
      Map dayNames = new HashMap();

      for (Object dayName : dayNumbers.keySet()) {
         dayNames.put(dayNumbers.get(dayName), dayName);
      }

      for(int column = 0; column < 7; ++column) {
         int dayNumber;
         // Calendar numbers weekdays 1 (Sunday) to 7 (Saturday), so a remainder of 0 stands for
         // Saturday; with Monday (2) first, column 5 gives 7 % 7 = 0, reset to 7, and column 6
         // gives 8 % 7 = 1, Sunday.
         if ((dayNumber = (firstDayOfWeek + column) % 7) == 0) {
            dayNumber = 7;
         }

         // Headers are the first two letters of the English names in the map above, such as Mo or
         // Su, whatever the locale.
         String header = ((String)dayNames.get(new Integer(dayNumber))).substring(0, 2);
         JLabel label;
         (label = new JLabel(header)).setOpaque(true);
         label.setBackground(Color.lightGray);
         label.setHorizontalAlignment(SwingConstants.CENTER);
         this.add(label);
      }

      this.addDays(month, sundayFirst, firstDayOfWeek);
      this.setPreferredSize(new Dimension(197, 120));
   }

   private void addDays(Calendar month, boolean sundayFirst, int firstDayOfWeek) {
      Calendar today = DateUtil.gmtCalendar(System.currentTimeMillis());
      int todayDay = today.get(Calendar.DAY_OF_MONTH);
      int todayMonth = today.get(Calendar.MONTH);
      int todayYear = today.get(Calendar.YEAR);
      // The -1 values never match a real day, month or year, so no cell is marked when the dialog
      // has no chosen date.
      int chosenDay = -1;
      int chosenMonth = -1;
      int chosenYear = -1;
      if (this.calendarModel.chosen != null) {
         chosenDay = this.calendarModel.chosen.get(Calendar.DAY_OF_MONTH);
         chosenMonth = this.calendarModel.chosen.get(Calendar.MONTH);
         chosenYear = this.calendarModel.chosen.get(Calendar.YEAR);
      }

      month.get(Calendar.DAY_OF_MONTH);
      int shownMonth = month.get(Calendar.MONTH);
      int shownYear = month.get(Calendar.YEAR);
      month.get(Calendar.DAY_OF_WEEK);
      int daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);
      Calendar firstOfMonth;
      (firstOfMonth = DateUtil.gmtCalendar(month.getTimeInMillis())).set(Calendar.DAY_OF_MONTH, 1);
      int weekday = firstOfMonth.get(Calendar.DAY_OF_WEEK);
      // Adding 7 keeps the blank count between 0 and 6; a month starting on Sunday (1) with Monday
      // (2) first gives 8 - 2 = 6 blanks.
      if (weekday < firstDayOfWeek) {
         weekday += 7;
      }

      int blanks = weekday - firstDayOfWeek;

      // empty cells before the first day of the month
      for(int index = 0; index < blanks; ++index) {
         this.add(new JLabel(""));
      }

      for(int day = 1; day <= daysInMonth; ++day) {
         DayLabel dayLabel = new DayLabel(this.calendarModel, day);
         // One day can be both the chosen date and today, and then both marks are applied.
         if (chosenDay == day && chosenMonth == shownMonth && chosenYear == shownYear) {
            dayLabel.markReset();
         }

         if (todayDay == day && todayMonth == shownMonth && todayYear == shownYear) {
            dayLabel.markToday();
         }

         this.add(dayLabel);
      }

   }
}
