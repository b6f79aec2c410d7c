/*
 * Closes the calendar dialog when focus moves to a window outside it, including when focus leaves
 * the application and there is no opposite window. Focus moving into a window that descends from
 * the dialog keeps it open.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.SwingUtilities;

final class DisposeOnFocusLossListener implements WindowFocusListener {
  private CalendarDialog calendar;

  DisposeOnFocusLossListener(CalendarDialog calendar) {
    this.calendar = calendar;
  }

  @Override
  public final void windowGainedFocus(WindowEvent event) {
  }

  @Override
  public final void windowLostFocus(WindowEvent event) {
    Window opposite;
    if ((opposite = event.getOppositeWindow()) != null && SwingUtilities.isDescendingFrom(opposite, this.calendar.dialog)) {
      return;
    }

    this.calendar.dialog.dispose();
  }
}
