/*
 * Dialog that enters a new transaction or edits a given one, with a date, a description, a
 * category and an amount split between a charge field and a payment/refund field. The constructor
 * builds the form and buttons, then fills the fields through loadTransaction. When refund is false
 * it fills them from a fresh transaction dated from the statement; when refund is true it fills
 * them from the supplied transaction. The calendar panel receives this dialog as its date source,
 * and convert supplies a default date for it. canClose checks every field before fillTransaction
 * copies the values into a target transaction. The dialogClosed flag is cleared by show, set by
 * setDialogClosed and read back through buildLayout.
 */
package unnamed;

import bank.account.Account;
import bank.account.AccountBalanceUtil;
import bank.account.Statement;
import bank.account.Transaction;
import bank.category.Category;

import java.awt.Frame;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

//////////////////////////////////////////////////////////////////////////////////////
public final class TransactionEditDialog extends AbstractDialog
implements DateSource
{
	private UndoTextField hiddenField = new UndoTextField(30);

	private InitializingTextField dateField = new InitializingTextField(
	11,
	10
);

	private GridFormPanel amountPanel;
	UndoTextField paymentRefundField;
	UndoTextField newChargeField;
	private javax.swing.JLabel refundLabel;
	private javax.swing.JLabel chargeLabel;
	JComboBox descriptionBox;
	JComboBox categoryBox;
	/**
	 * Non-null only when settings hold an AomDefinition under PROP_AOMDEFCD; it is passed to
	 * DescriptionCollector while the description list is gathered.
	 */
	Map suggestionMap;

	/**
	 * Default date that convert returns for the date field; it stays null when refund is true and
	 * no statement was given.
	 */
	private Date transactionDate;
	private FormPanel2 contentPanel;
	private Account account;
	private Statement statement;
	private Transaction transaction;

	/**
	 * True loads the supplied transaction and shows no OK button; false starts a new transaction
	 * and adds an OK button.
	 */
	boolean refund;
	/**
	 * Cleared on every show, set from outside through setDialogClosed and read by buildLayout.
	 */
	private boolean dialogClosed;

	////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final String getDialogName()
	{
		return "bank.17";
	}

	////////////////////////////////////////////////////////////////////////////////////
	public TransactionEditDialog(AppSettings injectedAppSettings, Frame parent, String title, List categories, Account partner, boolean refund, Statement statement, Transaction transaction)
	{
		super(injectedAppSettings, parent, title + AppSettings.getMessageById(
			  "bank.17", "title"
			));

		new UndoTextField(11);
		paymentRefundField = new UndoTextField(11);
		newChargeField = new UndoTextField(11);
		refundLabel = new FixedWidthLabel(110);
		chargeLabel = new FixedWidthLabel(110);

		contentPanel = new FormPanel2();
		account = partner;
		this.statement = statement;
		this.transaction = transaction;
		this.refund = refund;
		contentPanel.setBorder(BorderFactory.createEtchedBorder());

		AomDefinition aomDefinition = (AomDefinition)settings.get(
			  "PROP_AOMDEFCD"
			);

		if (aomDefinition != null)
		{
			suggestionMap = new HashMap();
		}
		else
		{
			suggestionMap = null;
		}

		// The description list comes from the account's existing descriptions; the box is made
		// editable with autocompletion and starts empty.
		descriptionBox = new JComboBox(DescriptionCollector.collectDescriptions(
			  account, -1, suggestionMap
			));

		descriptionBox.setEditable(true);

		new AutoCompleteDocument(descriptionBox);
		descriptionBox.setSelectedItem("");
		descriptionBox.setMaximumRowCount(15);

		categoryBox = new JComboBox(categories.toArray());
		categoryBox.setMaximumRowCount(15);

		dateField.addFocusListener(createSelectAllFocusAdapter());
		// configureLabel returns the labels that are then used, so both fields are reassigned
		// before the account type may override their text.
		refundLabel = settings.configureLabel(
		refundLabel, "bank.17", "payment.refund", paymentRefundField
	);
		chargeLabel = settings.configureLabel(
		chargeLabel, "bank.17", "new.charge", newChargeField
	);

		AccountType typ;

		// When the account has a known type, its own charge and refund captions replace the
		// default texts.
		if ((typ = AccountBalanceUtil.getAccountType(
			  settings, account
			)) != null)
		{
			refundLabel.setText(typ.getRefundLabel());
			chargeLabel.setText(typ.getChargeLabel());
		}

		// Two rows of three cells: captions on top and fields below, with "-OR-" between the
		// charge and refund fields, because fillTransaction reads only one of them.
		amountPanel = new GridFormPanel(
				2, 3, 5,
				1
			);

		amountPanel.setCell(0, 0, chargeLabel);
		amountPanel.setCell(0, 1, new JLabel(""));
		amountPanel.setCell(0, 2, refundLabel);
		amountPanel.setCell(1, 0, newChargeField);
		amountPanel.setCell(1, 1, new JLabel("-OR-"));
		amountPanel.setCell(1, 2, paymentRefundField);
		amountPanel.layoutCells();

		amountPanel.setBorder(BorderFactory.createCompoundBorder(
			  BorderFactory.createEmptyBorder(10, 0, 0, 0), 
			  amountPanel.getBorder()));

		// Buttons are added only when the base dialog provides a button panel. A refund dialog
		// gets the action and close buttons; a new-transaction dialog also gets OK.
		if (buttonPanel != null)
		{
			ApplyAction applyAction = new ApplyAction(this);
			JButton actionButton;

			if (refund)
			{
				actionButton = settings.createButton(
					  0
				);
			}
			else
			{
				actionButton = settings.createButton(
					  20
				);
			}

			actionButton.addActionListener(applyAction);
			buttonPanel.add(actionButton);

			if (!refund)
			{
				OkAction okAction = new OkAction(this);
				JButton okButton = settings.createButton(
					  21
					);

				okButton.addActionListener(okAction);

				buttonPanel.add(okButton);
			}

			JButton closeButton = settings.createButton(
				  1
				);

			closeButton.addActionListener(closeAction);

			buttonPanel.add(closeButton);

			settings.addHelpButton(this, buttonPanel);
		}

		addRowWithAnchor(
			  contentPanel, "bank.17", "date", new CalendarFieldPanel(settings, this, this, dateField), 0
			);
		addRow(contentPanel, "bank.17", "desc", descriptionBox);
		addRow(contentPanel, "bank.17", "catg", categoryBox);
		addLabeledRow(
			  amountPanel.createSpacerLabel(), contentPanel, "bank.17", "amount", amountPanel, 2
			);

		// Starts as null and is replaced below unless this is a refund dialog without a statement.
		transactionDate = null;

		if (!refund)
		{
			// A new transaction takes the date of the statement's last transaction, or the
			// statement start when the statement has none, so consecutive entries keep the same
			// date.
			Transaction newTx = new Transaction();

			descriptionBox.setSelectedItem("");

			Transaction lastTransaction = StatementUtil.findLastTransaction(
					statement
				);

			if (lastTransaction == null)
			{
				newTx.setDate(statement.getStartDateMs());
			}
			else
			{
				newTx.setDate(lastTransaction.getDate());
			}

			loadTransaction(newTx);
			transactionDate = new Date(newTx.getDate());
		}
		else
		{
			// Edit mode shows the given transaction. The calendar default is the date of the next
			// transaction in the statement, or the statement start when there is no next
			// transaction.
			loadTransaction(transaction);

			if (statement != null)
			{
				Transaction nextTransaction = StatementUtil.findTransactionAfter(
						statement, transaction, null
					);

				if (nextTransaction != null)
				{
					transactionDate = new Date(nextTransaction.getDate());
				}
				else
				{
					transactionDate = new Date(statement.getStartDateMs());
				}
			}
		}

		// Attached only after the fields are loaded, so the setSelectedItem calls during loading
		// do not fire these listeners.
		descriptionBox.addActionListener(new CategorySyncListener(this));
		paymentRefundField.addFocusListener(
			  new FieldFocusListener(this)
			);
		newChargeField.addFocusListener(
			  new ClearFieldFocusListener(this)
			);

		// Added as an invisible last row of the form.
		hiddenField.setVisible(false);
		contentPanel.addLabeledRow("", hiddenField);

		setContentPane(contentPanel);
	}

	////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final Date convert(Object object)
	{
		// Only the date field has a default date; any other object, including null, gets null.
		if (object == null)
		{
			return null;
		}
		else if (object == dateField)
		{
			return transactionDate;
		}
		else
		{
			return null;
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final void show()
	{
		dialogClosed = false;
		super.show();
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final void setDialogClosed(boolean closed)
	{
		dialogClosed = closed;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final boolean buildLayout()
	{
		// Returns the dialogClosed flag, unchanged since show or the last setDialogClosed call.
		return dialogClosed;
	}

	////////////////////////////////////////////////////////////////////////////////////
	public final void fillTransaction(Transaction targetTransaction)
	{
		// Nothing is written unless every validation passes. Fields are then written in this
		// order: date, amount, description, category.
		if (!canClose())
		{
			return;
		}

		try
		{
			targetTransaction.setDate(AppSettings.getDateFormat(
				  ).parse(
				dateField.getText()
			).getTime());

			// A non-empty refund field takes priority over the charge field. For example, refund
			// "12.50" and charge "3" store 12.50, parsed with parseNumber; the signed parser is
			// used only when the refund field is empty.
			if ("".equals(paymentRefundField.getText()))
			{
				targetTransaction.setAmount(AppSettings.parseSignedNumber(
					  newChargeField.getText()
					));
			}
			else
			{
				targetTransaction.setAmount(AppSettings.parseNumber(
					  paymentRefundField.getText()
					));
			}

			targetTransaction.setDesc((String) descriptionBox.getSelectedItem());
			targetTransaction.setCategory((Category) categoryBox.getSelectedItem()
				);
		}

		catch (ParseException err)
		{
			// A ParseException stops the remaining writes, and canClose runs again to show the
			// warning for the field that failed.
			canClose();
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	private void loadTransaction(Transaction transaction)
	{
		// A null transaction leaves every field unchanged.
		if (transaction != null)
		{
			try
			{
				dateField.setTextWithoutHistory(
					  AppSettings.getDateFormat(
				).format(new Date(transaction.getDate()))
				);
			}

			catch (Exception err)
			{
				// A date that cannot be formatted leaves the field empty, which canClose later
				// reports as a missing date.
				dateField.setTextWithoutHistory("");
			}

			try
			{
				// Both amount fields are cleared first, so only one of them holds a value
				// afterwards.
				paymentRefundField.setTextWithoutHistory("");
				newChargeField.setTextWithoutHistory("");

				// Zero or negative amounts go to the charge field in signed form, and positive
				// amounts go to the refund field; for example, -25 fills the charge field and 40
				// fills the refund field.
				if ((AppSettings.isNegative(
						  transaction.getAmount()
						)) || (AppSettings.isZero(
						  transaction.getAmount()
						)))
				{
					newChargeField.setTextWithoutHistory(
						  AppSettings.formatSignedNumber(
				transaction.getAmount()
			)
					);
				}
				else
				{
					paymentRefundField.setTextWithoutHistory(
						  AppSettings.formatNumber(
				transaction.getAmount()
			)
					);
				}
			}

			catch (Exception err)
			{
				paymentRefundField.setTextWithoutHistory("");
				newChargeField.setTextWithoutHistory("");
			}

			try
			{
				// A failure while selecting the description is ignored, and the box keeps its
				// earlier selection.
				descriptionBox.setSelectedItem(transaction.getDesc());
			}

			catch (Exception err)
			{
			}

			categoryBox.setSelectedItem(transaction.getCategory());
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected final boolean canClose()
	{
		// Checks run in a fixed order: the date is present, the date parses, the description is
		// non-empty, at least one amount is filled, and each filled amount parses. The first
		// failure shows a warning, focuses the field at fault and returns false.
		if (dateField.getText().equals(""))
		{
			JOptionPane.showMessageDialog(this,
			  AppSettings.getMessageById("bank.17", "dlg.missing.date"),
			  AppSettings.getMessageById(
				  "bank.17", "dlg.missing.date.title"
				),
			  JOptionPane.WARNING_MESSAGE
			);

			dateField.requestFocusInWindow();

			return false;
		}

		try
		{
			AppSettings.getDateFormat(
				  ).parse(dateField.getText());
		}

		catch (ParseException err)
		{
			// The warning shows the expected date pattern in parentheses when one is configured,
			// and nothing otherwise.
			JOptionPane.showMessageDialog(this,
			  settings.formatIdMessage(
				  "bank.17", "dlg.invalid.date",
				  new String[]
				{
					  (AppSettings.getDateFormatPattern(
				) == null) ? ""
				  : "(" + AppSettings.getDateFormatPattern(
					) + ")"
				}
			),
			  AppSettings.getMessageById(
				  "bank.17", "dlg.invalid.date.title"
				),
			  JOptionPane.WARNING_MESSAGE
			);

			dateField.requestFocusInWindow();

			return false;
		}

		// Both null and the empty string count as a missing description.
		if ((descriptionBox.getSelectedItem() == null) || ("".equals(
			  (String)descriptionBox.getSelectedItem()
			)))
		{
			JOptionPane.showMessageDialog(this,
			  AppSettings.getMessageById("bank.17", "dlg.missing.desc"),
			  AppSettings.getMessageById("bank.17", "dlg.missing.desc.title"
				),
			  JOptionPane.WARNING_MESSAGE
			);

			descriptionBox.requestFocusInWindow();
			return false;
		}

		// Either amount field alone is enough; when both are empty, focus goes to the
		// payment/refund field.
		if ((paymentRefundField.getText().equals("")) && (newChargeField.getText(
			  ).equals("")))
		{
			JOptionPane.showMessageDialog(this,
			  AppSettings.getMessageById("bank.17", "dlg.missing.amount"),
			  AppSettings.getMessageById(
				  "bank.17", "dlg.missing.amount.title"
				),
			  JOptionPane.WARNING_MESSAGE
			);

			paymentRefundField.requestFocusInWindow();

			return false;
		}

		// validate amount fields

		if (!"".equals(paymentRefundField.getText()))
		{
			// Uses the same parser as fillTransaction for this field, so an amount accepted here
			// will parse there.
			try
			{
				AppSettings.parseNumber(paymentRefundField.getText());
			}

			catch (ParseException err)
			{
				JOptionPane.showMessageDialog(this,
				  AppSettings.getMessageById(
					  "bank.17", "dlg.invalid.payment.refund"
					),
				  AppSettings.getMessageById(
					  "bank.17",
					  "dlg.invalid.payment.refund.title"
					),
				  JOptionPane.WARNING_MESSAGE
				);

				paymentRefundField.requestFocusInWindow();

				return false;
			}
		}

		// The charge field is checked with parseSignedNumber, matching loadTransaction, which
		// writes this field with formatSignedNumber.
		if (!"".equals(newChargeField.getText()))
		{
			try
			{
				AppSettings.parseSignedNumber(newChargeField.getText());
			}

			catch (ParseException err)
			{
				JOptionPane.showMessageDialog(this,
				  AppSettings.getMessageById(
					  "bank.17", "dlg.invalid.new.charge"
					),
				  AppSettings.getMessageById(
					  "bank.17", "dlg.invalid.new.charge.title"
					),
				  JOptionPane.WARNING_MESSAGE
				);

				newChargeField.requestFocusInWindow();

				return false;
			}
		}

		return true;
	}
}
