package unnamed;

import bank.account.Account;
import bank.account.Statement;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Provides an interface for creating a new accounting period. The
 * dialog prompts for a split date, and ensures that the new
 * date setting is valid.
 */
public final class NewPeriodDialog extends ButtonPanelDialog implements DateSource {

	/** The widget where the start date of the current period is displayed. */
	private UndoTextField startDisplay = new UndoTextField(11);

	/** The new period date field. */
	RefreshTask dateField = new RefreshTask(this, 11, 10);
	

	/** Displays the start date of the new period. */
	UndoTextField splitStartDisplay = new UndoTextField(11);

	/** Displays the end date of the current period. */
	private UndoTextField splitEndDisplay = new UndoTextField(11);
	
	/** Reference to the top-level containers. */
	private JPanel contentPanel = new JPanel(new BorderLayout());

	/** Date used as default for the new date. */
	private Date defaultDate;

	/** The current period being split. */
	private Statement statement;
	
	/** The selected account object. */
	private Account account;
	
	
	/**
	 * Creates a dialog for prompting the user to close a calendar
	 * and open a new one.
	 * @param appSettings reference to global resource collection.
	 * @param parentFrame reference to the dialog owner.
	 * @param accountObject reference to the currently displayed account.
	 */
	public NewPeriodDialog(AppSettings appSettings, Frame parentFrame, Account accountObject) {
		super(appSettings, parentFrame, AppSettings.getMessageById("app.29", "title"));
		
		account = accountObject;
		
		// Create the form panel that displays the data entry fields.
		FormPanel2 form = new FormPanel2();
		form.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEtchedBorder(),
				BorderFactory.createEmptyBorder(0, 5, 8, 5)));

		// Allow clicking in the edit panel to select the entire contents.
		dateField.addFocusListener(createSelectAllFocusAdapter());

		// Disallow editing in the fields that show the current start and
		// end dates of the calendar being split.
		startDisplay.setEditable(false);
		startDisplay.setFocusable(false);
		splitStartDisplay.setEditable(false);
		splitStartDisplay.setFocusable(false);
		splitEndDisplay.setFocusable(false);
		splitEndDisplay.setEditable(false);

		// Create a focus listener for the date field.
		FocusLostHandler parser = new FocusLostHandler(this);

		dateField.addFocusListener(parser);

		// Display the start and end dates of the current period along with fields
		// that accept the start and end dates of the new period.
		
		JPanel periodPanel = new JPanel(new GridLayout(1, 2, 5, 0));
		JPanel sperPanel;
		(sperPanel = new JPanel(new BorderLayout())).add(new JLabel("Start "), BorderLayout.WEST);
		sperPanel.add(startDisplay, BorderLayout.CENTER);
		periodPanel.add(sperPanel);
		JPanel eperPanel;
		(eperPanel = new JPanel(new BorderLayout())).add(new JLabel("  End "), BorderLayout.WEST);
		eperPanel.add(new CalendarFieldPanel(settings, this, this, dateField), BorderLayout.CENTER);
		periodPanel.add(eperPanel);
		JPanel datePanel = new JPanel(new GridLayout(1, 2, 5, 0));
		JPanel startDatePanel;
		(startDatePanel = new JPanel(new BorderLayout())).add(new JLabel("Start "),  BorderLayout.WEST);
		startDatePanel.add(splitStartDisplay, BorderLayout.CENTER);
		datePanel.add(startDatePanel);
		JPanel endDatePanel;
		(endDatePanel = new JPanel(new BorderLayout())).add(new JLabel("  End "), BorderLayout.WEST);
		endDatePanel.add(splitEndDisplay, BorderLayout.CENTER);
		datePanel.add(endDatePanel);
		form.addWideRow(new JLabel(GuiUtils.getHeaderStyle() + AppSettings.getMessageById("app.29", "intro.txt")));
		addRow(form, "app.29", "new.period.1", periodPanel);
		addRow(form, "app.29", "new.period.2", datePanel);

		contentPanel.add(form, BorderLayout.CENTER);
		setContentPane(contentPanel);
	}

	
	/*
	 * Returns the default date for the date field.
	 * @param obj the component asking for a date.
	 * @return the default date if obj is the date field, or <code>null</code>.
	 */
	public final Date convert(Object obj) {
		if (obj == null) return null;
		else if (obj == dateField) return defaultDate;
		return null;
	}
	
	public final String getDialogName() {
		return "app.29";
	}

	/**
	 * Returns the date entered for splitting the period.
	 * @return the entered date, or <code>null</code> if it is invalid.
	 */
	public final Date getStartDate() {
		if (canClose()) {
			final Date date = new Date(0);
			final RefreshTask endDate = this.dateField;
			
			if (canClose()) {
				try {
					date.setTime(AppSettings.getDateFormat().parse(endDate.getText()).getTime());
				} catch (ParseException parseX) {
					canClose();
				}
			}
			return date;
		}
		
		return null;
	}

	/**
	 * Sets the statement whose period is being split.
	 * @param period the current statement..
	 */
	public final void setStatement(Statement period) {
		statement = period;
		defaultDate = null;
		dateField.setTextWithoutHistory("");
		splitStartDisplay.setText(" ");

		if (statement != null) {
			try {
				defaultDate = new Date(statement.getStartDateMs() + 86400000L);
				startDisplay.setText(AppSettings.getDateFormat().format(new Date(statement.getStartDateMs())));
				splitEndDisplay.setText(AppSettings.getDateFormat().format(new Date(statement.getEndDateMs())));
			} catch (Exception badX) {
				defaultDate = null;
				startDisplay.setText(" ");
				splitEndDisplay.setText(" ");
			}
		}
		
		// No current statement means the new period defaults to
		// the account's start date.
		if (defaultDate == null && account != null)
			defaultDate = new Date(account.getStartDateMs());
	}
	
	/**
	 * Checks the entered date.
	 * @return <code>true</code> if the entered date is valid;
	 * <code>false</code> otherwise. 
	 */
	protected final boolean canClose() {
		
		// Ensure a value has been entered in the date field.
		if (dateField.getText().equals("")) {
			JOptionPane.showMessageDialog(this, 
					AppSettings.getMessageById("app.29", "err.missing.date"), 
					AppSettings.getMessageById("app.29", "err.missing.date.title"),
					JOptionPane.WARNING_MESSAGE);
			dateField.requestFocusInWindow();
			return false;
		}

		// Check that the entered date lies within the current statement's range.
		try {
			boolean targetOK;
			final Date targetDate = AppSettings.parseDate(dateField.getText());
			final Statement sheet = statement;
			final long milliseconds = targetDate.getTime();
			long range[];

			// Find the allowable range of values.
			targetOK = sheet != null && 
				(range = StatementUtil.getDateRange(sheet)) != null 
				&& range[0] <= milliseconds &&
				range[1] >= milliseconds;

			// If the period's starting date is ok, then leave the
			// method now.
			if (targetOK) return true;

			// Provide an error message based on the reason why the
			// date is invalid.			
			if ((range = StatementUtil.getDateRange(statement)) != null) {
				JOptionPane.showMessageDialog(this, 
						settings.formatIdMessage("app.29", "err.invalid.split.date", 
						new String[] {
								AppSettings.getDateFormat().format(new Date(range[0])),
								AppSettings.getDateFormat().format(new Date(range[1]))
						}), 
						AppSettings.getMessageById("app.29", "err.invalid.split.date.title"),
						JOptionPane.WARNING_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(this, 
						settings.formatIdMessage("app.29", "err.invalid.date", 
						new String[] { AppSettings.getDateFormatPattern() == null ? "" : "(" + AppSettings.getDateFormatPattern() + ")" }), 
						AppSettings.getMessageById("app.29", "err.invalid.date.title"),
						JOptionPane.WARNING_MESSAGE);
			}
			
			dateField.requestFocusInWindow();
			return false;
		} catch (ParseException ignored) { 
			// Reported below.
		}
		JOptionPane.showMessageDialog(this, 
				settings.formatIdMessage("app.29", "err.invalid.date", 
				new String[] { AppSettings.getDateFormatPattern() == null ? "" : "(" + AppSettings.getDateFormatPattern() + ")" }), 
				AppSettings.getMessageById("app.29", "err.invalid.date.title"),
				JOptionPane.WARNING_MESSAGE);
		dateField.requestFocusInWindow();
		return false;
	}

	/**
	 * Shows the start date of the new period derived from the entered date,
	 * or a blank if the entered date is missing or invalid.
	 * @param dialog the dialog to update.
	 */
	static void updateSplitStartDisplay(NewPeriodDialog dialog) {
		long start = 0L;
		boolean valid = true;
		if (dialog.dateField.getText().equals("")) {
			valid = false;
		} else {
			try {
				Date date = AppSettings.parseDate(dialog.dateField.getText());
				start = DateUtil.addDays(date.getTime(), 1);
			} catch (ParseException parseX) {
				valid = false;
			}
		}
		if (valid) {
			dialog.splitStartDisplay.setText(AppSettings.getDateFormat().format(new Date(start)));
			return;
		}
		dialog.splitStartDisplay.setText(" ");
	}
}
