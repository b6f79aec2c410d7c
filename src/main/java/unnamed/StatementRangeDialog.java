/*
 * Collects a statement's start date, end date, year and opening balance, validates them and writes
 * them into a Statement. When a previous statement is given, it seeds the form: the start date
 * defaults to the day after its end date, and the opening balance to its closing balance. Through
 * convert, the dialog also supplies a baseline date for each date field's calendar. The account's
 * balance sign, held in rate, is applied both when balances are shown and when they are stored.
 * applyTo writes the values only after canClose passes, and populate loads values back into the
 * fields.
 */
package unnamed;

import bank.account.Account;
import bank.account.AccountBalanceUtil;
import bank.account.Statement;

import java.awt.Frame;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

/**
 * Allows the operator to provide a range of dates and associated opening
 * balance.
 */
public final class StatementRangeDialog extends ButtonPanelDialog implements
        DateSource {
    /**
     * Date text here is parsed and formatted with AppSettings.getDateFormat().
     */
    private InitializingTextField startDateField;

    private InitializingTextField endDateField;

    /**
     * Holds the year as whole-number text; a year of 0 in a statement shows as blank.
     */
    private UndoTextField yearField;

    private UndoTextField openingBalanceField;

    /**
     * The baseline date that convert offers; it is set in init.
     */
    private Date defaultDate;

    /**
     * Multiplier for the opening balance: 1 unless an account is given, in which case it is that
     * account's sign from AccountBalanceUtil. It is applied in both populate and applyTo, so with
     * -1 a stored -250 shows as 250, and entering 250 stores -250.
     */
    private double rate = 1;

    /**
     * The previous statement, used only for defaults; it is null when the dialog is built without
     * one.
     */
    private Statement statement;
    
    private FormPanel2 contentPanel;

    /**
     * construct the dialog
     *
     * @param context
     *            application settings
     * @param owner
     *            dialog owner
     * @param parentTitle
     *            title for dialog
     * @param account
     *            account to report statement details for
     */
    public StatementRangeDialog(AppSettings context, Frame owner,
            String parentTitle, Account account) {
        // Without a statement, the start date default comes from the current day.
        this(context, owner, parentTitle, null, account);
    }

    /**
     * construct the dialog
     *
     * @param context
     *            application settings
     * @param owner
     *            dialog owner
     * @param parentTitle
     *            title for dialog
     * @param statement
     *            if provided, a statement containing new default values
     * @param account
     *            account to report statement details for
     */
    public StatementRangeDialog(AppSettings context, Frame owner,
            String parentTitle, Statement statement, Account account) {
        super(context, owner, parentTitle + AppSettings.getMessageById("bank.15", "title"));

        // initialise
    	this.startDateField =  new InitializingTextField(11, 10);
    	this.endDateField = new InitializingTextField(11, 10);
    	this.yearField = new UndoTextField(5, 4);
    	this.openingBalanceField = new UndoTextField();
    	this.contentPanel = new FormPanel2();
    	
        this.statement = statement;

        // determine if we have to flip the sign of the amount
        if (account != null) {
            // Without an account, rate stays at 1.
            rate = AccountBalanceUtil.getBalanceSign(context, account);
        }
        // init relies on the fields, statement and rate set above, so it must run last.
        init();
    }

    /**
     * initialise the dialog
     */
    private void init() {
        // create the panel
        contentPanel.setBorder(BorderFactory
                .createEtchedBorder());
        startDateField.addFocusListener(createSelectAllFocusAdapter());
        endDateField.addFocusListener(createSelectAllFocusAdapter());
        openingBalanceField
                .addFocusListener(createEmptyFocusAdapter());

        // work out a default start date, one day after the statement end
        defaultDate = null;
        if (statement != null) {
            // 86,400,000 ms is one day, so the default start is the day after the previous
            // statement's end.
            defaultDate = new Date(statement.getEndDateMs()
                    + 86400000L);
        } else {
            // Without a previous statement, the default comes from the current time, reduced by
            // DateUtil.startOfDay and passed through DateUtil.parseDayString.
            long today = System.currentTimeMillis();
            today = DateUtil.startOfDay(today);
            defaultDate = new Date(DateUtil.parseDayString(today));
        }

        // add the fields
        contentPanel.addLabeledRow(AppSettings.getMessageById("bank.15",
                "start.date.txt"), new CalendarFieldPanel(settings, this, this,
                startDateField));
        // Each date field sits in a CalendarFieldPanel that also receives this dialog, whose
        // convert supplies the calendar's baseline date.
        contentPanel.addLabeledRow(
                AppSettings.getMessageById("bank.15", "end.date.txt"),
                new CalendarFieldPanel(settings, this, this, endDateField));
        contentPanel.addLabeledRow(
                AppSettings.getMessageById("bank.15", "year.txt"), yearField);
        contentPanel.addLabeledRow(AppSettings.getMessageById("bank.15",
                "open.bal.txt"), openingBalanceField);

        // complete the panel
        setContentPane(contentPanel);

        // populate the dialog if a start date has been set
        if (statement != null) {
            // Only the start date (previous end plus one day) and the opening balance are set on
            // the template before it is loaded into the fields.
            Statement template = new Statement();
            template.setStartDateMs(statement.getEndDateMs()
                    + 86400000L);
            template.setOpeningBalance(statement.getClosingBalance());
            populate(template);
        }
    }

    /**
     * @see DateSource#convert
     */
    @Override
    public final Date convert(Object source) {
        // A null source gets no baseline.
        if (source == null) {
            return null;
        }
        // The calendar of the start field opens at defaultDate.
        if (source == startDateField) {
            return defaultDate;
        }
        if (source == endDateField) {
            // The end field's calendar opens at the typed start date when that text parses;
            // otherwise it opens at defaultDate. An unparseable start date is ignored here, and
            // canClose reports it later.
            if (!startDateField.getText().equals("")) {
                try {
                    return AppSettings.parseDate(startDateField
                            .getText());
                } catch (ParseException ignore) {
                }
            }
            return defaultDate;
        }
        // Any other field has no baseline.
        return null;
    }

    /**
     * apply the values to the statement
     *
     * @param statement
     *            statement to apply values to
     */
    public final void applyTo(Statement statement) {
        // Nothing is written unless canClose passes, and canClose checks each field with the same
        // parsers first.
        if (canClose()) {
            try {
                // Fields are written in the order start, end, year, balance. The balance is the
                // parsed number times rate, so 100 with rate -1 stores -100.
                statement.setStartDateMs(AppSettings.getDateFormat()
                        .parse(startDateField.getText()).getTime());
                statement.setEndDateMs(AppSettings.getDateFormat()
                        .parse(endDateField.getText()).getTime());
                statement.setYear(Integer.parseInt(yearField.getText()));
                statement
                        .setOpeningBalance(AppSettings.getNumberFormat()
                                .parse(openingBalanceField.getText())
                                .doubleValue()
                                * rate);
            } catch (ParseException ignore) {
                // Setters that ran before the failing field have already written their values to
                // the statement.
                canClose(); // repeat validation errors
            }
        }
    }

    /**
     * Populate the dialog with the attributes contained in the specified
     * statement.
     *
     * @param statement
     *            statement to obtain data from
     */
    public final void populate(Statement statement) {
        // A null statement leaves every field unchanged.
        if (statement == null) {
            return;
        }

        // start date
        if (statement.getStartDateMs() == 0) {
            // A value of 0 marks an unset date and shows as an empty field.
            startDateField.setTextWithoutHistory("");
        } else {
            try {
                // Any formatting failure also leaves the field blank instead of propagating.
                startDateField.setTextWithoutHistory(AppSettings.getDateFormat().format(
                        new Date(statement.getStartDateMs())));
            } catch (Exception e) {
                startDateField.setTextWithoutHistory("");
            }
        }

        // end date
        if (statement.getEndDateMs() == 0) {
            endDateField.setTextWithoutHistory("");
        } else {
            try {
                endDateField.setTextWithoutHistory(AppSettings.getDateFormat().format(
                        new Date(statement.getEndDateMs())));
            } catch (Exception e) {
                endDateField.setTextWithoutHistory("");
            }
        }

        // year
        if (statement.getYear() == 0) {
            // A year of 0 counts as unset and shows as blank.
            yearField.setTextWithoutHistory("");
        } else {
            yearField.setTextWithoutHistory(
                    new Integer(statement.getYear()).toString());
        }

        // opening balance
        try {
            // The shown balance is the stored one times rate, matching applyTo; a formatting
            // failure blanks the field.
            openingBalanceField.setTextWithoutHistory(AppSettings.getNumberFormat()
                    .format(statement.getOpeningBalance() * rate));
        } catch (Exception e) {
            openingBalanceField.setTextWithoutHistory("");
        }
    }

    /**
     * does the dialog contain data which can be used to close the dialog?
     *
     * @return true if the dialog can be closed for the data on the dialog,
     *         false if some data needs to be reviewed
     */
    @Override
    protected final boolean canClose() {
        // The checks run in a fixed order and stop at the first failure, which shows a warning,
        // moves focus to that field and returns false.
        if (startDateField.getText().equals("")) {
            JOptionPane.showMessageDialog(this, AppSettings.getMessageById("bank.15",
                    "dlg.missing.start.date"), AppSettings.getMessageById("bank.15",
                    "dlg.missing.start.date.title"), JOptionPane.WARNING_MESSAGE);
            startDateField.requestFocusInWindow();
            return false;
        }
        Date startDate;
        try {
            startDate = AppSettings.getDateFormat().parse(
                    startDateField.getText());
        } catch (ParseException e) {
            // The expected pattern from getDateFormatPattern is shown in parentheses, or left out
            // when it is null.
            String info = settings
                    .formatIdMessage("bank.15", "dlg.invalid.start.date",
                            new String[] { AppSettings.getDateFormatPattern() == null ? ""
                                    : "(" + AppSettings.getDateFormatPattern()
                                            + ")" });
            JOptionPane.showMessageDialog(this, info, AppSettings.getMessageById(
                    "bank.15", "dlg.invalid.start.date.title"),
                    JOptionPane.WARNING_MESSAGE);
            startDateField.requestFocusInWindow();
            return false;
        }
        if (endDateField.getText().equals("")) {
            JOptionPane
                    .showMessageDialog(this, AppSettings.getMessageById("bank.15",
                                    "dlg.missing.end.date"), AppSettings.getMessageById(
                                    "bank.15",
                                    "dlg.missing.end.date.title"),
                            JOptionPane.WARNING_MESSAGE);
            endDateField.requestFocusInWindow();
            return false;
        }
        Date endDate;
        try {
            endDate = AppSettings.getDateFormat().parse(
                    endDateField.getText());
        } catch (ParseException e) {
            String info = settings
                    .formatIdMessage("bank.15", "dlg.invalid.end.date",
                            new String[] { AppSettings.getDateFormatPattern() == null ? ""
                                    : "(" + AppSettings.getDateFormatPattern()
                                            + ")" });
            JOptionPane.showMessageDialog(this, info, AppSettings.getMessageById(
                    "bank.15", "dlg.invalid.end.date.title"),
                    JOptionPane.WARNING_MESSAGE);
            endDateField.requestFocusInWindow();
            return false;
        }
        // before is strict, so an end date equal to the start date passes.
        if (endDate.before(startDate)) {
            JOptionPane.showMessageDialog(
                            this,
                            AppSettings.getMessageById("bank.15", "dlg.greater.end.date"),
                            AppSettings.getMessageById("bank.15",
                                    "dlg.greater.end.date.title"),
                            JOptionPane.WARNING_MESSAGE);
            endDateField.requestFocusInWindow();
            return false;
        }
        if (yearField.getText().equals("")) {
            JOptionPane.showMessageDialog(this, AppSettings.getMessageById("bank.15",
                    "dlg.missing.year"), AppSettings.getMessageById("bank.15",
                    "dlg.missing.year.title"), JOptionPane.WARNING_MESSAGE);
            yearField.requestFocusInWindow();
            return false;
        }
        try {
            // This only checks that the year parses as an int; its value is not range-checked
            // here.
            Integer.parseInt(yearField.getText());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, AppSettings.getMessageById("bank.15",
                    "dlg.invalid.year"), AppSettings.getMessageById("bank.15",
                    "dlg.invalid.year.title"), JOptionPane.WARNING_MESSAGE);
            yearField.requestFocusInWindow();
            return false;
        }
        if (openingBalanceField.getText().equals("")) {
            JOptionPane.showMessageDialog(this, AppSettings
                    .getMessageById("bank.15", "dlg.missing.open.bal"),
                    AppSettings.getMessageById("bank.15",
                            "dlg.missing.open.bal.title"),
                    JOptionPane.WARNING_MESSAGE);
            openingBalanceField.requestFocusInWindow();
            return false;
        }
        try {
            // The parsed value is discarded; this only checks that NumberFormat can read a number
            // from the start of the text.
            AppSettings.getNumberFormat()
                    .parse(openingBalanceField.getText()).doubleValue();
        } catch (ParseException e) {
            JOptionPane.showMessageDialog(this, AppSettings.getMessageById("bank.15",
                    "dlg.invalid.open.bal"), AppSettings.getMessageById("bank.15",
                    "dlg.invalid.open.bal.title"), JOptionPane.WARNING_MESSAGE);
            openingBalanceField.requestFocusInWindow();
            return false;
        }

        // all ok
        return true;
    }

	@Override
	public final String getDialogName() {
		// The same id keys the messages this dialog shows.
		return "bank.15";
	}
}
