/*
 * Lets the user turn periodic reminders on or off and choose their interval, and its static
 * methods decide whether a reminder is due. show() loads the stored remind and days settings into
 * the radio buttons and combo, and afterwards stamps the current time as last.date. isReminderDue
 * later checks whether that time plus the chosen number of days has passed. When the command is
 * START, validateInput and closeIfAllowed show extra notices. closeIfAllowed then runs a version
 * check through a ProgressDialog and offers a website visit when a newer version is found.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * A dialog that allows the user to change their reminder settings.
 */
public final class ReminderDialog extends AbstractDialog {
	JRadioButton noReminderButton;
	JRadioButton reminderButton;
	/**
	 * Holds the dayOptions strings. show() selects an entry by rebuilding that exact string from
	 * the stored days value.
	 */
	JComboBox daysCombo;
	private String[] dayOptions;

	private FormPanel2 contentPanel = new FormPanel2();

	/**
	 * Supplies the system information that closeIfAllowed encodes into its version-check message.
	 */
	private LicenseManager licence;
	/**
	 * Set through setCommand. The value START makes validateInput and closeIfAllowed show their
	 * extra notices.
	 */
	private String command;

	// the web browser
	private PostMessageBase browser = null;

	@Override
	public final String getDialogName() {
		// This id keys every message and setting the dialog reads and writes.
		return "app.26";
	}

	public ReminderDialog(AppSettings context, Frame owner) {
		super(context, owner, AppSettings.getMessageById("app.26", "title"));

		context.getRequiredValue("ChkRls.cnstr1", "PROP_MS_AMS");
		licence = (LicenseManager) context.getRequiredValue("ChkRls.cnstr12",
				"PROP_LK_LK");
		validateOnShow = false;
		setResizable(false);
		ReminderDialog rmddlg = this;

		// Following Add some text details about the reminder functionality
		JLabel intro = new JLabel();
		intro.setText(GuiUtils.getHeaderStyle()
				+ AppSettings.getMessageById("app.26", "intro.txt"));
		intro.setBorder(new EmptyBorder(3, 3, 10, 3));

		// Grouping the two radio buttons means that selecting one clears the other.
		ButtonGroup reminderGroup = new ButtonGroup();
		// The following creates the components to show the reminder functionality

		rmddlg.reminderButton = new JRadioButton(AppSettings.getMessageById("app.26",
				"reminder.txt"));
		rmddlg.reminderButton.setBackground(Color.white);
		// Neither button starts selected; show() selects one of the two each time the dialog
		// opens.
		rmddlg.reminderButton.setSelected(false);
		rmddlg.reminderButton.addActionListener( new RemindCheckListener(rmddlg));
		reminderGroup.add(rmddlg.reminderButton);

		JLabel days = new JLabel(AppSettings.getMessageById("app.26", "days.txt"));

		// The four trailing spaces are part of each value. show() appends the same suffix to the
		// stored days, so a stored 30 becomes "30 days    ". The padding in both places must match
		// exactly for the selection to work.
		rmddlg.dayOptions = new String[] { "14 days    ", "21 days    ",
				"30 days    ", "60 days    ", "90 days    " };

		rmddlg.daysCombo = new JComboBox(rmddlg.dayOptions);
		// Ninety days is the preset choice until show() applies a stored value.
		rmddlg.daysCombo.setSelectedItem("90 days    ");
		rmddlg.daysCombo.addActionListener( new RemindDaysListener(rmddlg));

		rmddlg.noReminderButton = new JRadioButton(AppSettings.getMessageById("app.26",
				"no.reminder.txt"));
		rmddlg.noReminderButton.setBackground(Color.white);
		rmddlg.noReminderButton.setSelected(false);
		rmddlg.noReminderButton.addActionListener( new RemindToggleListener(rmddlg) );
		reminderGroup.add(rmddlg.noReminderButton);

		JPanel reminderPanel = new JPanel(new BorderLayout(5, 0));
		reminderPanel.add(BorderLayout.WEST, rmddlg.reminderButton);
		reminderPanel.add(BorderLayout.CENTER, rmddlg.daysCombo);
		reminderPanel.setBackground(Color.white);

		// Now put stuff together to finish dialog
		rmddlg.contentPanel.setBackground(Color.white);
		// The reminder row holds its radio button and the days combo side by side; the no-reminder
		// button gets its own row below it.
		rmddlg.addRowWithAnchor(rmddlg.contentPanel, "app.26", " ",
				reminderPanel, 0);
		rmddlg.addRowWithAnchor(rmddlg.contentPanel, "app.26", " ",
				rmddlg.noReminderButton, 0);

		JPanel content = new JPanel(new BorderLayout());
		content.add(BorderLayout.NORTH, intro);
		content.add(BorderLayout.CENTER, rmddlg.contentPanel);
		content.setBorder(new CompoundBorder(BorderFactory
				.createEtchedBorder(), new EmptyBorder(10, 10, 10, 10)));
		content.setBackground(Color.white);
		rmddlg.setContentPane(content);

		JButton okbttn = rmddlg.settings.createButton(10);
		JButton cancelbttn = rmddlg.settings.createButton(4);
		okbttn.setText(AppSettings.getMessageById("app.26", "ok.btn"));
		cancelbttn.setText(AppSettings.getMessageById("app.26", "cancel.btn"));
		// OK is wired to the base class acceptAction and Cancel to its closeAction.
		okbttn.addActionListener(rmddlg.acceptAction);
		cancelbttn.addActionListener(rmddlg.closeAction);
		rmddlg.buttonPanel.add(okbttn);
		rmddlg.buttonPanel.add(cancelbttn);


	}

	@Override
	public final void show() {
		ReminderDialog rmddlg = this;
		// With remind true, the reminder button and the stored interval are selected; otherwise
		// the no-reminder button is selected.
		if (rmddlg.settings.isTrueIdProperty("app.26", "remind")) {
			rmddlg.reminderButton.setSelected(true);
			String days = rmddlg.settings.getIdProperty("app.26", "days")
					+ " days    ";
			rmddlg.daysCombo.setSelectedItem(days);
			// Falls back to the first option if the combo ends up with no selection.
			if (rmddlg.daysCombo.getItemCount() > 0
					&& rmddlg.daysCombo.getSelectedItem() == null) {
				rmddlg.daysCombo.setSelectedIndex(0);
			}
		} else {
			rmddlg.noReminderButton.setSelected(true);
		}
		super.show();
		// The timestamp is written after super.show() returns, and isReminderDue measures the next
		// interval from this value.
		rmddlg.settings.setIdLongProperty("app.26", "last.date", System
				.currentTimeMillis());
	}

	/**
	 * Are reminders allowed?
	 *
	 * @param context
	 *            application settings
	 * @return true if allowed, false otherwise
	 */
	public synchronized static boolean isReminderAllowed(AppSettings context) {
		// A licence key turns reminders off whatever the ap28 setting says; without a key, that
		// boolean property decides.
		if (context.hasLicenceKey()) {
			return false;
		}
		return context.getBoolProperty("ap28");
	}

	/**
	 * Compares two dotted version numbers part by part, as numbers where both
	 * parts are numbers, so that 10.0 comes after 9.0.
	 *
	 * @return less than, equal to or greater than zero as the first version is
	 *         older than, the same as or newer than the second
	 */
	private static int compareVersions(String first, String second) {
		// split takes a regular expression, so the dot is escaped; "10.0" yields the parts 10 and
		// 0.
		String[] firstParts = first.split("\\.");
		String[] secondParts = second.split("\\.");
		for (int i = 0; i < Math.min(firstParts.length, secondParts.length); i++) {
			int result;
			try {
				// Numeric parts compare as integers, so "10.0" against "9.0" compares 10 with 9
				// and gives a positive result. If either part is not a whole number, as in "2b"
				// against "2a", the two parts compare as text ignoring case.
				result = Integer.compare(Integer.parseInt(firstParts[i].trim()),
						Integer.parseInt(secondParts[i].trim()));
			} catch (NumberFormatException e) {
				result = firstParts[i].compareToIgnoreCase(secondParts[i]);
			}
			if (result != 0) {
				return result;
			}
		}
		// When all shared parts are equal, the longer version counts as newer: "1.2" against
		// "1.2.1" is negative, and "1.2" against "1.2" is zero.
		return Integer.compare(firstParts.length, secondParts.length);
	}

	/**
	 * Is a reminder due for this user?
	 *
	 * @param context
	 *            application settings
	 * @return true if a reminder is due, false otherwise
	 */
	public synchronized static boolean isReminderDue(AppSettings context) {
		// The checks run in order: first whether reminders are allowed, then the user's remind
		// setting, then the timing.
		if (!isReminderAllowed(context)) {
			return false;
		}

		// see of the user wants reminders
		if (!context.isTrueIdProperty("app.26", "remind")) {
			return false;
		}

		// see when we last reminded, or if never, check the licence and
		// the run count
		long lastReminder = context.getLongIdProperty("app.26", "last.date");
		// Zero means last.date was never stamped. In that case a reminder is due unless there is
		// no licence manager, or the licence reports no elapsed days and the app.0 count read
		// under the up5 key is at most 1.
		if (lastReminder == 0) {
			LicenseManager licence = (LicenseManager) context
					.get("PROP_LK_LK");
			if (licence == null) {
				return false;
			}
			if (licence.getDaysElapsed() <= 0) {
				int seasons = context.getIntIdProperty("app.0", AppSettings
						.getAppProperty("up5"));
				if (seasons <= 1) {
					return false;
				}
			}

			return true;
		}

		int days = context.getIntIdProperty("app.26", "days");
		// The next reminder falls the given number of days after the last one, in milliseconds.
		// The long literal keeps the product in long arithmetic; 90 days is 7,776,000,000 ms,
		// which is beyond int range. The reminder is due only once that moment is strictly in the
		// past.
		long test = lastReminder + (long) days * (24 * 60 * 60 * 1000l);
		if (test < System.currentTimeMillis()) {
			return true;
		}

		return false;
	}

	/**
	 * Set the command used to show this dialog
	 *
	 * @param command
	 *            command to set
	 */
	public final void setCommand(String command) {
		this.command = command;
	}

	/**
	 * Closes the dialog, showing a notice first when started with the
	 * "START" command.
	 */
	@Override
	protected final void validateInput() {
		// tell the user they may be turned off
		ReminderDialog rmddlg = this;
		// Only a dialog opened with START shows these notices, one when reminders are off and
		// another otherwise; both come before the base validation.
		if ("START".equals(rmddlg.command)) {
			if (rmddlg.noReminderButton.isSelected()) {
				String info = GuiUtils.getHeaderStyle()
						+ AppSettings.getMessageById("app.26", "dlg.reminders.off");
				JOptionPane.showMessageDialog(this, info, AppSettings.getMessageById(
						"app.26", "dlg.reminders.off.title"),
						JOptionPane.INFORMATION_MESSAGE);
			} else {
				String info = GuiUtils.getHeaderStyle()
						+ AppSettings.getMessageById("app.26", "dlg.run.from.menu");
				JOptionPane.showMessageDialog(this, info, AppSettings.getMessageById(
						"app.26", "dlg.run.from.menu.title"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		}

		super.validateInput();
	}

	/**
	 * checks for a newer version, then closes the dialog
	 */
	@Override
	protected final void closeIfAllowed() {
		// tell user reminders are turned off

		ReminderDialog rmddlg = this;

		// With START and reminders off, a notice is also shown here before the version check
		// starts.
		if ("START".equals(rmddlg.command)) {
			if (rmddlg.noReminderButton.isSelected()) {
				String info = GuiUtils.getHeaderStyle()
						+ AppSettings.getMessageById("app.26", "dlg.reminders.off");
				JOptionPane.showMessageDialog(this, info, AppSettings.getMessageById(
						"app.26", "dlg.reminders.off.title"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		}

		// The request message joins the ap28.2 to ap28.4 properties with the full product name,
		// the app title and the licence system info encoded by ByteCodec.
		String title = AppSettings.getAppProperty("ap28.1");
		String message = AppSettings.getAppProperty("ap28.2")
				+ rmddlg.settings.getFullProductName()
				+ AppSettings.getAppProperty("ap28.3")
				+ AppSettings.getAppTitle()
				+ AppSettings.getAppProperty("ap28.4")
				+ ByteCodec.encode(rmddlg.licence.getSystemInfo().getBytes());
		String heading = AppSettings.getMessageById("app.26", "web.tool.title");
		ProgressDialog webBuild = new ProgressDialog(rmddlg.settings, rmddlg,
				heading, title, message);

		webBuild.show();
		// The version check runs only when the progress dialog reports done; otherwise the dialog
		// simply closes.
		if (webBuild.isDone()) {
			Properties breakdown = webBuild.buildLayout();

			try {
				String newest = breakdown.getProperty(rmddlg.settings
						.getFullProductName());

				// A missing value, an empty one or one shorter than four characters counts as a
				// failed check: the exception thrown here leads to the problem message in the
				// catch.
				if (newest == null || "".equals(newest) || newest.length() < 4) {
					throw new Exception(" ");
				}

				String currentVersion = AppSettings.getAppTitle();
				String productName = AppSettings.getAppProperty("ap5");
				String newVersion = newest;

				// The running version comes from getAppTitle, and the visit is offered only when
				// that version is strictly older than the one found.
				if (compareVersions(currentVersion, newVersion) < 0) {
					Object[] choices = {
							AppSettings.getMessageById("app.26", "dlg.visit.yes"),
							AppSettings.getMessageById("app.26", "dlg.visit.no"), };
					String newerinfo = GuiUtils.getHeaderStyle()
							+ rmddlg.settings.formatIdMessage("app.26",
									"dlg.newer.version", new String[] {
											productName, newVersion });

					int choice = JOptionPane.showOptionDialog(rmddlg, newerinfo,
							AppSettings.getMessageById("app.26", "dlg.newer.version.title"),
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.INFORMATION_MESSAGE, null, choices,
							choices[0]);
					// Index 0 is the first choice, dlg.visit.yes. Closing the option dialog
					// returns -1, which skips the visit.
					if (choice == 0)// visit website
					{
						String webAddress = AppSettings.getAppProperty("ap28.5");
						String version = AppSettings.getAppVersion();
						// The browser helper is created on first use and kept in the field for
						// later calls; if create gives null, nothing opens.
						if (rmddlg.browser == null) {
							rmddlg.browser = PostMessageBase
									.create(rmddlg.settings);
						}
						if (rmddlg.browser != null) {
							// Opens the ap28.5 address with the app version appended to it.
							rmddlg.browser.showDefault(webAddress + version);
						}
					}
				} else {
					String newerinfo = GuiUtils.getHeaderStyle()
							+ rmddlg.settings.formatIdMessage("app.26",
									"dlg.current.version",
									new String[] { productName });

					JOptionPane.showMessageDialog(rmddlg, newerinfo, AppSettings
							.getMessageById("app.26", "dlg.current.version.title"),
							JOptionPane.INFORMATION_MESSAGE);
				}
			} catch (Exception ex) {
				// Any exception during the check, including the one thrown above, ends in this
				// single problem notice.
				JOptionPane.showMessageDialog(rmddlg, GuiUtils
						.getHeaderStyle()
						+ AppSettings.getMessageById("app.26", "dlg.problem.checking"),
						AppSettings.getMessageById("app.26", "dlg.problem.checking.title"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		}

		// put this away!
		setCancelled(false);
		// Whatever the outcome of the check, the dialog is marked not cancelled and then disposed.
		dispose();
	}
}
