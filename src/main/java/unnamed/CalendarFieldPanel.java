package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * CalendarFieldPanel.java
 *
 * <p>A date field with a calendar button. As an observer of the calendar it
 * reflects the selection made on the calendar in the field.</p>
 */
public final class CalendarFieldPanel extends JPanel
    implements Observer
{
    /**
     * Create a date field panel.
     *
     * @param context
     * @param owner
     * @param listener
     * @param field
     */
    public CalendarFieldPanel(
        AppSettings context, Dialog owner, DateSource listener, UndoTextField field)
    {
        this.context = context;
        this.owner = owner;
        this.field = field;
        this.listener = listener;

        // Use the icon for the L+F of the button. Set some parms to make it look reasonable.
        calendarButton = new JButton(this.context.loadButtonIcon("Calendar16.gif"));
        calendarButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        calendarButton.setBorderPainted(false);
        calendarButton.setContentAreaFilled(false);
        calendarButton.setFocusPainted(false);
        calendarButton.addActionListener(new DatePickerListener(this));
        int fieldHeight = this.field.getPreferredSize().height;
        // The button is made square at the field's preferred height, so a field 20 pixels high
        // gets a 20 by 20 button.
        calendarButton.setPreferredSize(new Dimension(fieldHeight, fieldHeight));

        // Lay out the panel.
        setLayout(new BorderLayout());
        add(this.field, BorderLayout.CENTER);
        add(calendarButton, BorderLayout.EAST);
    }

    /**
     * Enable or disable the button together with the panel.
     *
     * @param state
     */
    public void setEnabled(boolean state)
    {
        // JComponent.setEnabled does not reach child components, so the button is switched
        // explicitly along with the panel.
        calendarButton.setEnabled(state);
        super.setEnabled(state);
    }

    /**
     * Called when the calendar changes.
     *
     * @param observable
     * @param object
     */
    public void update(Observable observable, Object object)
    {
        // Without a field there is nowhere to show the date, so the notification is dropped.
        if (field == null)
        {
            return;
        }

        // Only notifications from a CalendarDialog that carry a Calendar are handled; any other
        // observable or argument is ignored.
        if (observable instanceof CalendarDialog && object instanceof Calendar)
        {
            CalendarDialog dlg = (CalendarDialog) observable;
            Calendar calendar = (Calendar) object;
            field.setText(dlg.formatDate(calendar));
            // This runs after the new text is set, and only for fields that support it.
            if (field instanceof InitializingTextField)
            {
                ((InitializingTextField) field).initialize();
            }
        }
    }

    // Context
    AppSettings context;
    Dialog owner;

    // Fields
    UndoTextField field;
    JButton calendarButton;
    DateSource listener;
}
