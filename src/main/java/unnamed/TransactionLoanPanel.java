/*
 * Form for importing transaction data into a chosen statement of the current account. It offers a
 * statement box, a file field with a Browse button, and options to delete existing entries and to
 * limit the import to the statement's date range. Account and statement follow shared GUI
 * observers. When the account changes, the period-list observer moves to the new account and the
 * sorted statement list is rebuilt. importTransactions runs an import dialog, asks for
 * confirmation, then loads the events; every cancel or failure is signalled by throwing
 * StringArrayHolder.
 */
package unnamed;

import bank.account.Account;
import bank.account.Statement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class TransactionLoanPanel extends FormPanel
{

	AppSettings context;
	private WorkbookManager admin;
	private AccountGuiObserver accountManager;
	private StatementManager statementManager;
	Observable statementSource;
	/**
	 * Moved by setAccount from the old account to the new one, so it is attached to at most one
	 * account at a time.
	 */
	private Observer periodListObserver;
	private Account account;
	/**
	 * When false, the date-range checkbox is disabled but still starts selected.
	 * importTransactions reads only isSelected, so the range filter is still applied.
	 */
	private boolean dateRangeAllowed;
	JComboBox statementBox;
	/**
	 * Its text is passed unchanged to the import dialog; 30 is the column count.
	 */
	UndoTextField transactionField = new UndoTextField(30);
	private JButton browseButton;
	private JCheckBox deleteOption;
	private JCheckBox dateRangeOption;
	UserOptionsObserver sortOrderManager;

	public TransactionLoanPanel(AppSettings context, boolean dateRangeAllowed)
	{
		this.context = context;
		this.dateRangeAllowed = dateRangeAllowed;

		// The cast assumes the settings entry PROP_ADM_ADM holds a WorkbookManager.
		admin = (WorkbookManager)context.get("PROP_ADM_ADM");

		{
			JPanel statementPanel =
				new JPanel(new BorderLayout());

			statementPanel.setBorder(
				new CompoundBorder(
					new TitledBorder(
						AppSettings.getMessageById(
							"bank.4",
							"statement.border.name")),
					new EmptyBorder(10, 10, 10, 10)));

			this.statementBox = new JComboBox();
			this.statementBox.setEditable(false);
			// The width comes from a user property, while the height keeps the combo box's own
			// preferred height.
			this.statementBox.setPreferredSize(
				new Dimension(
					this.context.getIntUserProperty(
						"user.statement.width"),
					(int)this.statementBox.getPreferredSize()
						.getHeight()));

			statementPanel.add(
				this.statementBox,
				BorderLayout.CENTER);

			this.addFullWidth(statementPanel, 2);
		}

		{
			JPanel transactionPanel =
				new JPanel(new BorderLayout());

			transactionPanel.setBorder(
				new CompoundBorder(
					new TitledBorder(
						AppSettings.getMessageById(
							"bank.4",
							"transaction.border.name")),
					new EmptyBorder(10, 10, 10, 10)));

			this.browseButton =
				new JButton(AppSettings.getMessage("Browse"));

			this.browseButton.addActionListener(
				new ImportFileChooserAction(this));

			transactionPanel.add(
				this.transactionField,
				BorderLayout.CENTER);
			transactionPanel.add(
				this.browseButton,
				BorderLayout.EAST);

			this.addFullWidth(transactionPanel, 2);
		}

		{
			FormPanel optionPanel = new FormPanel();

			optionPanel.setBorder(
				new TitledBorder(
					AppSettings.getMessageById(
						"bank.4",
						"option.border.name")));

			// Both options start selected, and reset restores that state.
			this.deleteOption = new JCheckBox("", true);

			optionPanel.addLabeledRow(
				AppSettings.getMessageById(
					"bank.4",
					"option.delete.tran"),
				this.deleteOption);

			this.dateRangeOption = new JCheckBox("", true);

			this.dateRangeOption.setEnabled(
				this.dateRangeAllowed);

			optionPanel.addLabeledRow(
				AppSettings.getMessageById(
					"bank.4",
					"option.date.range"),
				this.dateRangeOption);

			this.addFullWidth(optionPanel, 2);
		}

		this.transactionField.setText(
			this.transactionField.getText());


		this.accountManager = AccountGuiObserver
			.getInstance(this.context);
		this.accountManager.addObserver(
			new ShowingUpdateObserver(
				this));

		this.statementManager = StatementManager
			.getGuiObserver(this.context);

		this.statementSource = this.statementManager.createNotifier();

		this.statementBox.addItemListener(
			new ItemSelectionListener(this));

		// Created here, but attached to an account only through setAccount.
		this.periodListObserver = new RefreshObserver(this);

		this.statementManager.addObserver(
			new ShowingRefreshObserver(this));


		this.sortOrderManager = UserOptionsObserver.getInstance(
			this.context);


		this.sortOrderManager.addObserver(
			new StatementSortObserver(this));

		// Runs last, once both managers are set, because it reads their current values to choose
		// the account and statement.
		this.reset();

	}

	public final JTextField getTransactionField()
	{
		return transactionField;
	}

	/**
	 * Clears the file field, reselects both options and resyncs with the shared account and
	 * statement. The account is applied first, so the box already holds that account's periods
	 * when a statement is selected.
	 */
	public final void reset()
	{
		this.transactionField.setText("");
		this.deleteOption.setSelected(true);
		this.dateRangeOption.setSelected(true);

		updateAccount((Account)accountManager.getValue());
		selectStatement((Statement)statementManager.getValue());
	}

	/**
	 * The reference check avoids re-registering the observer and rebuilding the list when the same
	 * account is reported again.
	 */
	synchronized void updateAccount(Object account)
	{
		if (this.account != account)
			setAccount((Account)account);
	}

	/**
	 * Reads the shared manager, not the local field, so the result can differ from the account
	 * whose periods are shown until updateAccount has run.
	 */
	public final Account getAccount()
	{
		return (Account)accountManager.getValue();
	}

	/**
	 * Detaches from the old account before attaching to the new one; either side may be null.
	 */
	private synchronized void setAccount(Account account)
	{
		if (this.account != null)
			this.account.deletePeriodListObserver(
				periodListObserver);

		this.account = account;

		if (this.account != null)
			this.account.addPeriodListObserver(
				periodListObserver);

		refreshPeriods();
	}

	final synchronized void refreshPeriods()
	{
		Object[] periods;

		// With no account, the box gets an empty model.
		if (this.account == null)
			periods = new Object[0];
		else
		{
		periods = this.account.getPeriodList().toArray();

		// Sort direction comes from the user.statement.sort.order property through
		// ReversibleComparator.
		Arrays.sort(
			periods,
			new ReversibleComparator(
				context.getIntUserProperty("user.statement.sort.order")));
		}

		// A fresh DefaultComboBoxModel built from an array selects its first period, or nothing
		// when the array is empty.
		this.statementBox.setModel(
			new DefaultComboBoxModel(periods));
	}

	/**
	 * Tries the given statement first. If that leaves nothing selected, e.g. a null statement, it
	 * falls back to the first item when the list is not empty.
	 */
	final synchronized void selectStatement(Object statement)
	{
		if (statementBox.getSelectedItem() != statement)
		{
			statementBox.setSelectedItem(statement);
		}

		if (statementBox.getSelectedItem() == null
			&& statementBox.getItemCount() > 0)
				statementBox.setSelectedIndex(0);
	}

	public final void importTransactions()
		throws StringArrayHolder
	{
		Statement statement;
		ColumnConfig transParam;
		ArrayList eventList = null;
		int numOfTransactions;

		statement = (Statement)statementBox.getSelectedItem();

		transParam = statement.getImportTransParam(
			context, "bank.4");

		try
		{
			FileImportDialog dialog =
				new FileImportDialog(
					getAccount(),
					transParam,
					transactionField.getText(),
					context,
					(AppFrame)context.get("PROP_FRM_AF"),
					"bank.4");

			// After show returns, a cancelled dialog aborts the whole import.
			dialog.show();

			if (dialog.isCancelled())
				throw new StringArrayHolder();

			// The list from getErrors is what gets counted and loaded. A null list skips every
			// check and load, and the method returns normally.
			eventList = dialog.getErrors();

			if (eventList != null)
			{
				if (dateRangeOption.isSelected())
				{
					// Counts the events that fall inside the statement's date range; a count of
					// zero shows an error and aborts.
					numOfTransactions =
						statement.numOfEventsInDateRange(eventList);

					if (numOfTransactions == 0)
					{
						JOptionPane.showMessageDialog(
							this,
							AppSettings.getMessageById(
								"bank.4",
								"dlg.no.transaction"),
							AppSettings.getMessageById(
								"bank.4",
								"dlg.no.transaction.title"),
							JOptionPane.ERROR_MESSAGE);

						throw new StringArrayHolder();
					}

					// Some but not all events are in range. E.g. 10 events with 7 in range fill
					// the message with 10, 3 and 7 plus matching one/many words, and only a Yes
					// answer continues.
					if (numOfTransactions != eventList.size())
					{
						int answer =
							JOptionPane.showConfirmDialog(
								this,
								context.formatIdMessage(
									"bank.4",
									"dlg.date.range",
									new String[]
									{
										String.valueOf(
											eventList.size()),

										eventList.size() == 1
											? AppSettings.getMessageById(
												"bank.4",
												"dlg.date.range.tran.one")
											: AppSettings.getMessageById(
												"bank.4",
												"dlg.date.range.tran.many"),

										String.valueOf(
											eventList.size()
												- numOfTransactions),

											eventList.size()
												- numOfTransactions == 1
											? AppSettings.getMessageById(
												"bank.4",
												"dlg.date.range.verb.one")
											: AppSettings.getMessageById(
												"bank.4",
												"dlg.date.range.verb.many"),

										String.valueOf(
											numOfTransactions),

										numOfTransactions == 1
											? AppSettings.getMessageById(
												"bank.4",
												"dlg.date.range.tran.one")
											: AppSettings.getMessageById(
												"bank.4",
												"dlg.date.range.tran.many"),

										numOfTransactions == 1
											? AppSettings.getMessageById(
												"bank.4",
												"dlg.date.range.verb.one")
											: AppSettings.getMessageById(
												"bank.4",
												"dlg.date.range.verb.many")}),
								AppSettings.getMessageById(
									"bank.4",
									"dlg.date.range.title"),
								JOptionPane.YES_NO_OPTION);

						if (answer != JOptionPane.YES_OPTION)
							throw new StringArrayHolder();
					}
				}

				// The number of events a bulk delete would remove. The question is skipped when
				// the delete option is off or the count is 0.
				numOfTransactions =
					statement.getNumOfEventsForBulkDelete();

				if (deleteOption.isSelected()
					&& numOfTransactions > 0)
				{
          // One event uses a fixed message; more than one uses a formatted message with the count.
          int answer =
					  JOptionPane.showConfirmDialog(
						  this,
						  numOfTransactions == 1
							  ? AppSettings.getMessageById(
								  "bank.4",
								  "dlg.confirm.delete.one")
								  : context.formatIdMessage(
									  "bank.4",
									  "dlg.confirm.delete.many",
									  new String[]
									  {
										  String.valueOf(
											  numOfTransactions)}),
						  AppSettings.getMessageById(
							  "bank.4",
							  "dlg.confirm.delete.title"),
						  JOptionPane.YES_NO_OPTION);

					if (answer != JOptionPane.YES_OPTION)
						throw new StringArrayHolder();

					// Old events are deleted only after a Yes, and before the new ones are loaded.
					statement.deleteEventList();
				}

				// The date-range checkbox state and the import parameters are passed on with the
				// events.
				statement.loadEvents(
					eventList,
					dateRangeOption.isSelected(),
					transParam);
			}

		}
		catch (IOException exception)
		{
			// A read failure is shown with the exception message, then raised as the same
			// StringArrayHolder used for cancelling, so callers see a single failure signal.
			MessageDialog.showMessage(
				context,
				AppSettings.getMessageById(
					"bank.4",
					"error.title"),
				context.formatIdMessage(
					"bank.4",
					"error.file.load",
					new String[]
					{
						exception.getMessage()}));
			throw new StringArrayHolder();
		}
	}

public String toString()
{
	return "TransactionLoanPanel";
}

}
