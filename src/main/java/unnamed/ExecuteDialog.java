package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Dialog with a list panel and execute and cancel buttons.
 */
public final class ExecuteDialog extends BaseDialog {
	/** The list panel shown in the dialog. */
	StatementMatchPanel listView;
	
	private JPanel southPanel;
	
	private JButton executeButton;
	
	private JPanel centerPanel;
	
	public final String getDialogName() {
		return "bank.5";
	}

	/**
	 * Creates the dialog.
	 * @param appSettings reference to resource pool.
	 * @param parentFrame reference to the parent frame.
	 */
	public ExecuteDialog(AppSettings appSettings, Frame parentFrame) {
		super(appSettings, parentFrame, AppSettings.getMessageById("bank.5", "title"));
		setResizable(false);
		
		listView = new StatementMatchPanel(settings);
		
		centerPanel = new JPanel(new BorderLayout());
		centerPanel.add(listView, BorderLayout.CENTER);
		
		executeButton = new JButton(AppSettings.getMessageById("bank.5", "execute"),
				settings.getButtonIcon(12));

		executeButton.addActionListener(new CloseFrameAction(this));

		JButton cancelButton = settings.createButton(1);
		cancelButton.addActionListener(closeAction);

		// Add the button panel to the top-level container.
		JPanel buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.add(executeButton);
		buttonPanel.add(cancelButton);
		settings.addHelpButton(this, buttonPanel);

		southPanel = new JPanel(new FlowLayout());
		southPanel.add(buttonPanel);
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(centerPanel, BorderLayout.CENTER);
		getContentPane().add(southPanel, BorderLayout.SOUTH);
	}

	/**
	 * Cancel closes the dialog.
	 */
	protected final void validateInput() {
		hide();
	}

	/**
	 * Refreshes the list before showing.
	 */
	public final void show() {
		listView.refresh();
		
		super.show();
	}
	
	/**
	 * Hides the dialog.
	 */
	protected final void closeWindow() {
		hide();
	}
}
