/*
 * Swing action that closes its calendar by disposing the dialog the calendar holds.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseDialogAction extends AbstractAction {
  private CalendarDialog calendar;

  CloseDialogAction(CalendarDialog calendar) {
    this.calendar = calendar;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.calendar.dialog.dispose();
  }
}
