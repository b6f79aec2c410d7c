/*
 * A dialog with one labelled text field for a category's name, with texts taken from message id
 * "bank.3". showNameOf fills the field from an existing category, and applyNameTo writes the
 * field's text back into a category. canClose stops the dialog from closing while the field is
 * empty.
 */
package unnamed;

import bank.category.Category;

import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

public final class CategoryNameDialog extends ButtonPanelDialog {
	private UndoTextField nameField = new UndoTextField(30);
	private FormPanel2 contentPanel = new FormPanel2();

	@Override
	public final String getDialogName() {
		return "bank.3";
	}

	public CategoryNameDialog(AppSettings app, Frame frame, String titlePrefix) {
		super(app, frame, titlePrefix + AppSettings.getMessageById("bank.3", "title"));
		this.contentPanel.setBorder(BorderFactory.createEtchedBorder());
		this.contentPanel.addLabeledRow(AppSettings.getMessageById("bank.3", "name.txt"), this.nameField);
		this.setContentPane(this.contentPanel);
	}

	public final void applyNameTo(Category category) {
		category.setName(this.nameField.getText());
	}

	public final void showNameOf(Category category) {
		// A null category leaves the field as it is.
		if(category != null) {
			this.nameField.setTextWithoutHistory(category.getName());
		}

	}

	@Override
	protected final boolean canClose() {
		// Only the exact empty string is refused; a name of spaces alone is accepted.
		if(this.nameField.getText().equals("")) {
			JOptionPane.showMessageDialog(this, AppSettings.getMessageById("bank.3", "dlg.missing.name"), AppSettings.getMessageById("bank.3", "dlg.missing.name.title"), JOptionPane.WARNING_MESSAGE);
			// Focus goes back to the field so the user can type the missing name.
			this.nameField.requestFocusInWindow();
			return false;
		} else {
			return true;
		}
	}
}
