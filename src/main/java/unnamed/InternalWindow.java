/*
 * Builds a dialog with a TransactionLoanPanel editor in the centre and an OK and a cancel button
 * below it. OK is handled by an AutoMatchConfirmListener, and a TextFieldEnableListener listens to
 * the editor's transaction field. show() resets the editor and disables OK before the dialog
 * appears, so each opening starts from a blank editor with OK off.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The "Import Transactions" dialog: the statement, the file to read and the
 * import options; OK starts the import wizard.
 */
public final class InternalWindow extends BaseDialog {
    TransactionLoanPanel editor;
    AppSettings appSettings;
    JButton okButton;
    Action afterSaveAction;
    Action resetAction;
    Action refreshAction;
    Action initAction;

    @Override
    public final String getDialogName() { return "bank.4"; }

    public InternalWindow(AppSettings settings, Frame parent) {
        // The key "bank.4" is used both as the dialog name and to look up the title message.
        super(settings, parent, AppSettings.getMessageById("bank.4", "title"));
        this.appSettings = settings;
        this.editor = new TransactionLoanPanel(settings, true);

        this.okButton = settings.createButton(0);
        this.okButton.addActionListener(new AutoMatchConfirmListener(this));
        this.editor.getTransactionField().getDocument().addDocumentListener(new TextFieldEnableListener(this));
        JButton cancelButton = settings.createButton(1);
        // Cancel reuses the closeAction inherited from BaseDialog rather than a listener of its
        // own.
        cancelButton.addActionListener(this.closeAction);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(this.okButton);
        buttonPanel.add(cancelButton);
        settings.addHelpButton(this, buttonPanel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(this.editor, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Sizes the dialog to the preferred sizes of the editor and the button row.
        pack();
    }

    @Override
    public final void show() {
        // Must run before super.show(), so no earlier input is visible when the dialog appears.
        this.editor.reset();
        this.okButton.setEnabled(false);
        super.show();
    }

    @Override
    protected final void validateInput() {
        // Validation here only hides the dialog; nothing in the editor is checked at this point.
        hide();
    }
}
