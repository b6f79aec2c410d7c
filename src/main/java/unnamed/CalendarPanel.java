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

public final class CalendarPanel extends JPanel {
   private final CalendarDialog calendarModel;

   public CalendarPanel(CalendarDialog calendarModel, Calendar month) {
      this.calendarModel = calendarModel;
      GridLayout layout;
      (layout = new GridLayout()).setColumns(7);
      layout.setRows(0);
      this.setLayout(layout);
      Calendar localCalendar = new GregorianCalendar(calendarModel.getLocale());
      if ("au".equals(calendarModel.getLocale().getCountry().toLowerCase())) {
         localCalendar.setFirstDayOfWeek(2);
      }

      int firstDayOfWeek;
      boolean sundayFirst = (firstDayOfWeek = localCalendar.getFirstDayOfWeek()) == 1;
      HashMap dayNumbers;
      (dayNumbers = new HashMap()).put("Monday", new Integer(2));
      dayNumbers.put("Tuesday", new Integer(3));
      dayNumbers.put("Wednesday", new Integer(4));
      dayNumbers.put("Thursday", new Integer(5));
      dayNumbers.put("Friday", new Integer(6));
      dayNumbers.put("Saturday", new Integer(7));
      dayNumbers.put("Sunday", new Integer(1));
      Map dayNames = new HashMap();

      for (Object dayName : dayNumbers.keySet()) {
         dayNames.put(dayNumbers.get(dayName), dayName);
      }

      for(int column = 0; column < 7; ++column) {
         int dayNumber;
         if ((dayNumber = (firstDayOfWeek + column) % 7) == 0) {
            dayNumber = 7;
         }

         String header = ((String)dayNames.get(new Integer(dayNumber))).substring(0, 2);
         JLabel label;
         (label = new JLabel(header)).setOpaque(true);
         label.setBackground(Color.lightGray);
         label.setHorizontalAlignment(0);
         this.add(label);
      }

      this.addDays(month, sundayFirst, firstDayOfWeek);
      this.setPreferredSize(new Dimension(197, 120));
   }

   private void addDays(Calendar month, boolean sundayFirst, int firstDayOfWeek) {
      Calendar today = DateUtil.gmtCalendar(System.currentTimeMillis());
      int todayDay = today.get(5);
      int todayMonth = today.get(2);
      int todayYear = today.get(1);
      int chosenDay = -1;
      int chosenMonth = -1;
      int chosenYear = -1;
      if (this.calendarModel.chosen != null) {
         chosenDay = this.calendarModel.chosen.get(5);
         chosenMonth = this.calendarModel.chosen.get(2);
         chosenYear = this.calendarModel.chosen.get(1);
      }

      month.get(5);
      int shownMonth = month.get(2);
      int shownYear = month.get(1);
      month.get(7);
      int daysInMonth = month.getActualMaximum(5);
      Calendar firstOfMonth;
      (firstOfMonth = DateUtil.gmtCalendar(month.getTimeInMillis())).set(5, 1);
      int weekday = firstOfMonth.get(7);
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
