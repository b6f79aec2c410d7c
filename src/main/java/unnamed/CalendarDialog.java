/*
 * Shows a small undecorated date-picker dialog over a parent dialog and reports the picked date to
 * observers. The shown month lives in selected and the picked date in chosen, and updateView
 * redraws the header and day grid from one of them. positionAt places the dialog and schedules run
 * to pack and show it. A day click comes back through selectDay, which stores the date, notifies
 * observers with chosen and disposes the dialog.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public final class CalendarDialog
        extends java.util.Observable
        implements WindowFocusListener, Runnable
{
  /**
   * Shared by all instances and replaced by each new dialog's settings.
   */
  static AppSettings context;

  protected static Font defaultFont;
  /**
   * The assignment inside the expression sets defaultFont before titleFont is derived from it;
   * both come from a new label's default font.
   */
  protected static Font titleFont = GuiUtils.toBold(defaultFont = GuiUtils.toPlain(new JLabel().getFont()));

  final JDialog dialog;
  private CalendarHeaderPanel header;
  private DatePickerPanel calendarPanel;
  private CalendarPanel dayPanel;

  // user selected date
  Calendar chosen;

  // calendar of the month being shown
  protected Calendar selected;

  // true if the dialog is to close after a date is picked
  private boolean closeOnPick = true;

  // the locale used to produce dates strings
  private Locale locale;

  public CalendarDialog(final AppSettings properties, final Dialog dialog, final Observer observer, final Date selected, final Date starting, final Locale locale)
  {
    context = properties;

    this.locale = locale;
    if (observer != null) addObserver(observer);

    this.dialog = new JDialog(dialog);
    this.dialog.addWindowFocusListener(this);

    this.dialog.setSize(200, 200);
    this.dialog.setResizable(false);
    this.dialog.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
    this.dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    this.dialog.setTitle(" ");

    this.dialog.addWindowFocusListener(new DisposeOnFocusLossListener(this));

    final JPanel panel;
    (panel = (JPanel) this.dialog.getContentPane()).setLayout(new BorderLayout());

    final ActionMap map = panel.getActionMap();

    final InputMap inputMap;
    (inputMap = panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)).put(KeyStroke.getKeyStroke("ESCAPE"), "Escape");
    map.put("Escape", new CloseDialogAction(this));

    // The default shown month is today at GMT midnight, replaced by starting when one is given.
    this.selected = DateUtil.gmtCalendar(DateUtil.startOfDayGmt(System.currentTimeMillis()));

    if (starting != null) this.selected.setTime(starting);
    // setDate already calls updateView for a non-null date; the call below makes sure header
    // exists for a null date too, before it is added to the panel.
    setDate(selected);

    final Calendar calendar;
    updateView(calendar = chosen == null ? this.selected : chosen);

    panel.add(header, BorderLayout.NORTH);
    calendarPanel = new DatePickerPanel(this, calendar.getTime());
    panel.add(calendarPanel, BorderLayout.SOUTH);

    panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black)));
  }

  public final String formatDate(final Calendar calendar)
  {
    // A null calendar yields an empty string.
    if (calendar == null) return "";
    final Date date;
    if ((date = calendar.getTime()) == null) return "";

    return AppSettings.formatDate(date);
  }

  public final Locale getLocale()
  {
    if (this.locale == null) return Locale.getDefault();
    else return this.locale;
  }

  public static Date parseDate(String date)
  {
    // Any parse failure is swallowed and reported as null.
    try
    {
      return AppSettings.parseDate(date);
    }
    catch (Exception e)
    {}
    return null;
  }

  public final void run()
  {
    this.dialog.pack();
    this.dialog.setVisible(true);
  }

  public final void setDate(Date date)
  {
    if (date != null)
    {
      // chosen is created lazily, so it stays null until a non-null date arrives; a null date
      // changes nothing.
      if (chosen == null) chosen = DateUtil.gmtCalendar(System.currentTimeMillis());
      chosen.setTime(date);
      updateView(chosen);
    }
  }

  // places the dialog below the component, or in the middle of the screen
  public final void positionAt(final Component component)
  {
    if (component != null)
    {
      final Point location = component.getLocationOnScreen();
      // Aligns the dialog's right edge with the component's and its top with the component's
      // bottom: a component at (300,100), 80 wide and 20 high, with a dialog 200 wide gives
      // (180,120).
      dialog.setLocation(location.x - dialog.getWidth() + component.getWidth(), location.y + component.getHeight());
    }
    else
    {
      final Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
      // Centers on screen: a 1920x1080 screen and a 200x200 dialog give (860,440).
      dialog.setLocation((int) (dimension.getWidth() - dialog.getWidth()) / 2, (int) (dimension.getHeight() - dialog.getHeight()) / 2);
    }

    // Showing is deferred to the event thread through run.
    SwingUtilities.invokeLater(this);
  }

  public final void windowGainedFocus(WindowEvent windowevent)
  {}

  // ensure that dialog is always in front
  public final void windowLostFocus(WindowEvent windowevent)
  {
    dialog.toFront();
  }

  protected final void selectDay(final int day)
  {
    selected.set(Calendar.DAY_OF_MONTH, day);
    // Goes through setDate so chosen gets the full date and the view is rebuilt; setChanged must
    // precede notifyObservers or Observable sends nothing.
    setDate(selected.getTime());
    setChanged();
    notifyObservers(chosen);
    if (this.closeOnPick)
    {
      dialog.dispose();
      dialog.setVisible(false);
    }
  }

  // the day panels mark the picked date as a change
  @Override
  protected final synchronized void setChanged()
  {
    super.setChanged();
  }

  protected final void showDayPanel(final Calendar calendar)
  {
    if (calendar != null) selected.setTime(calendar.getTime());
    // Removing the old grid first keeps only one day panel in the center slot; a null calendar
    // leaves selected unchanged.
    if (dayPanel != null) dialog.getContentPane().remove(dayPanel);
    dayPanel = new CalendarPanel(this, calendar);
    dialog.getContentPane().add(dayPanel, BorderLayout.CENTER);
  }

  protected final void updateView(final Calendar calendar)
  {
    if (header == null) header = new CalendarHeaderPanel(this);
    header.updateSelectors(calendar);
    showDayPanel(calendar);
    // Packing resizes the dialog to fit the rebuilt panels.
    dialog.pack();
  }
}
