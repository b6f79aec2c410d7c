package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Month display in calendar.
 */
public final class CalendarHeaderPanel extends JPanel implements ActionListener {

    /** Link back to calendar model */
    private final CalendarDialog model;

    /** Size used throughout dialog for buttons */
    private Dimension            buttonSize = new Dimension(22, 22);

    /**
     * Selector components, scrollers to select Year and Month.
     */
    private final JButton        prevButton, nextButton;
    private JComboBox            monthBox, yearBox;
    /**
     * Abbreviations indexed by Calendar.MONTH, so index 0 is Jan and a combo box index equals a
     * month value.
     */
    private String[]             monthNames;
    /**
     * Always 41 years, with the shown year at index 20 and twenty years on either side. It is
     * rebuilt whenever the year changes.
     */
    private Integer[]            yearValues;
    private Box                  selectorBox;

    /**
     * @param model
     *            a backlink to the "Element" this is contained or attached to.
     */
    public CalendarHeaderPanel(CalendarDialog model) {
        this.model = model;
        setBackground(Color.black);
        setLayout(new BorderLayout());

        // add decrement component at left side
        Box b = new Box(BoxLayout.X_AXIS);
        prevButton = new JButton();
        prevButton.setToolTipText("Previous Month");
        ImageIcon prevIcon = CalendarDialog.context.loadButtonIcon("premon.gif");
        prevButton.setIcon(prevIcon);
        prevButton.addActionListener(this);
        prevButton.setPreferredSize(buttonSize);
        b.add(prevButton);
        b.add(Box.createHorizontalStrut(1));
        add(b, BorderLayout.WEST);

        // add increment component at right side
        b = new Box(BoxLayout.X_AXIS);
        nextButton = new JButton();
        nextButton.setToolTipText("Next month.");
        ImageIcon nextIcon = CalendarDialog.context.loadButtonIcon("nextmon.gif");
        nextButton.setIcon(nextIcon);
        nextButton.setPreferredSize(buttonSize);
        nextButton.addActionListener(this);
        b.add(nextButton);
        add(b, BorderLayout.EAST);

        // add selectors (setup)
        updateSelectors(model.selected);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public final void actionPerformed(ActionEvent e) {

        // is a button that was pressed?
        Object source = e.getSource();
        // Changes are made on a GMT calendar built from the selected time. They reach the model
        // only through updateView or showDayPanel.
        Calendar c = DateUtil.gmtCalendar(model.selected.getTimeInMillis());

        // only forward for month modifier (Year as well)
        if (source instanceof JButton) {
            if (e.getSource() == prevButton) {
                // decrement one month
                c.add(Calendar.MONTH, -1);
            } else if (e.getSource() == nextButton) {
                // increment one month
                c.add(Calendar.MONTH, +1);
            }

            // Any button ends up here; a button other than the two arrows passes the date on
            // unchanged.
            model.updateView(c);
            return;
        }

        // is the source a combo box?
        if (source instanceof JComboBox) {
            JComboBox box = (JComboBox) source;

            // if month modified change month
            if (source == monthBox) {
                // Adds the difference between the chosen and current month, so the year stays the
                // same; e.g. Mar (2) to Nov (10) adds 8. Calendar.add clamps the day, so the 31st
                // moved into a 30-day month becomes the 30th.
                c.add(Calendar.MONTH, box.getSelectedIndex() - c.get(Calendar.MONTH));
            }
            // if year modified update year box as well
            else if (e.getSource() == yearBox) {
                // Adds the year difference, so month and day stay put; Feb 29 moved to a non-leap
                // year becomes Feb 28.
                c.add(Calendar.YEAR, yearValues[box.getSelectedIndex()].intValue() - c.get(Calendar.YEAR));
                // Recentres the list on the new year so it again offers twenty years each way.
                populateYears(c);
            }

            // show this date in calendar
            model.showDayPanel(c);
            // now update the thing to optimize space usage
            model.dialog.pack();

        }
    }

    /**
     * Update <code>monthBox</code> and <code>yearBox</code> selection.
     * 
     * @param current
     *            current date
     */
    public final void updateSelectors(Calendar current) {
        // The index-to-abbreviation map is rebuilt on every call but only read the first time, to
        // fill monthNames.
        Map trans = new HashMap();
        trans.put("Jan", new Integer(0));
        trans.put("Feb", new Integer(1));
        trans.put("Mar", new Integer(2));
        trans.put("Apr", new Integer(3));
        trans.put("May", new Integer(4));
        trans.put("Jun", new Integer(5));
        trans.put("Jul", new Integer(6));
        trans.put("Aug", new Integer(7));
        trans.put("Sep", new Integer(8));
        trans.put("Oct", new Integer(9));
        trans.put("Nov", new Integer(10));
        trans.put("Dec", new Integer(11));
        Map rtrans = new HashMap();
        Iterator it = trans.keySet().iterator();
        while (it.hasNext()) {
            Object o = it.next();
            rtrans.put(trans.get(o), o);
        }

        // if no years or months => setup data
        if (monthNames == null) {
            monthNames = new String[12];
            for (int i = 0; i < 12; i++) {
                String s = (String) rtrans.get(new Integer(i));
                monthNames[i] = s;
            }
        }

        // setup month box if not already done
        if (monthBox == null) {
            monthBox = new JComboBox();
            monthBox.addActionListener(this);
            monthBox.setFont(CalendarDialog.defaultFont);
            monthBox.setSize(monthBox.getWidth(), 10);
            monthBox.setPreferredSize(new Dimension(monthBox.getWidth(), 10));
            // centers the selected string
            DefaultListCellRenderer monthRenderer = new DefaultListCellRenderer();
            monthRenderer.setHorizontalAlignment(SwingConstants.CENTER);
            monthBox.setRenderer(monthRenderer);
        }
        // A new model is set on each call; the selection then follows the given month.
        monthBox.setModel(new DefaultComboBoxModel(monthNames));
        monthBox.setSelectedIndex(current.get(Calendar.MONTH));

        // repopulate the year model around the current year
        populateYears(current);

        // setup box if not already done (constructor)
        if (selectorBox == null) {
            // Built only once, and only after yearBox exists, because populateYears above creates
            // it on the first call.
            selectorBox = new Box(BoxLayout.X_AXIS);
            selectorBox.add(monthBox);
            selectorBox.add(Box.createHorizontalStrut(1));
            selectorBox.add(yearBox);
            selectorBox.add(Box.createHorizontalStrut(1));
            add(selectorBox, BorderLayout.CENTER);
        }
    }

    /**
     * Fill Year Box with values from parameter date.
     * 
     * @param current
     *            date to start from.
     */
    private void populateYears(Calendar current) {
        int year = current.get(Calendar.YEAR);
        // 41 entries, year-20 through year+20; e.g. for year Y, index 0 holds Y-20 and index 40
        // holds Y+20.
        yearValues = new Integer[41];
        for (int i = year - 20, p = 0; i <= year + 20; i++, p++) {
            yearValues[p] = new Integer(i);
        }
        if (yearBox == null) {
            yearBox = new JComboBox();
            yearBox.addActionListener(this);
            yearBox.setFont(CalendarDialog.defaultFont);
            yearBox.setSize(yearBox.getWidth(), 10);
            yearBox.setPreferredSize(new Dimension(yearBox.getWidth(), 10));
            // centers the selected string
            DefaultListCellRenderer yearRenderer = new DefaultListCellRenderer();
            yearRenderer.setHorizontalAlignment(SwingConstants.CENTER);
            yearBox.setRenderer(yearRenderer);
        }
        yearBox.setModel(new DefaultComboBoxModel(yearValues));
        // Index 20 is the given year itself.
        yearBox.setSelectedItem(yearValues[20]);

    }
}
