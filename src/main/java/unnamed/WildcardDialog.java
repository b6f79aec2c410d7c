/*
 * Dialog that edits a category wildcard through a criteria choice and a pattern text. loadFrom
 * fills the fields from an existing wildcard, and canClose refuses to close until both fields are
 * given. applyTo writes the values back, keeping the wildcard's own match-case flag.
 */
package unnamed;

import app.data.criteria.CriteriaType;
import app.data.criteria.CriteriaTypeMap;

import bank.category.Wildcard;

import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public final class WildcardDialog extends ButtonPanelDialog
{
	private UndoTextField patternField = new UndoTextField(15);
  private JComboBox criteriaBox;
  private FormPanel2 panel = new FormPanel2();

public final String getDialogName()
{
return "bank.11";
}

public WildcardDialog(
	AppSettings context,
	Frame owner,
	String categoryName,
	CriteriaTypeMap criteriaList)
{
	// The title is the category name followed directly by the localized title text; no separator
	// is added here.
	super(context, owner,
		categoryName + AppSettings.getMessageById("bank.11", "title"));

  // The choices are the map's values, in the map's iteration order.
  this.criteriaBox = new JComboBox(criteriaList.values().toArray());

  this.panel.setBorder(BorderFactory.createEtchedBorder());

  this.panel.addLabeledRow(AppSettings.getMessageById("bank.11", "criteria.txt"), this.criteriaBox);

	this.panel.addLabeledRow(AppSettings.getMessageById("bank.11", "pattern.txt"), this.patternField);

	this.setContentPane(this.panel);
}

public final void applyTo(Wildcard wildcard)
{
  // Casts the selection to CriteriaType; canClose rejects a missing selection.
  wildcard.set(
    ((CriteriaType)this.criteriaBox.getSelectedItem()).getCriteriaID(),
    this.patternField.getText(),
    wildcard.getMatchCase());
}

public final void loadFrom(Wildcard wildcard)
{
	// A null wildcard leaves both fields at their initial values.
	if (wildcard != null)
	{
		this.patternField.setTextWithoutHistory(wildcard.getPattern());
		this.criteriaBox.setSelectedItem(wildcard.getCriteria());
	}

}
protected final boolean canClose()
{

	// The checks run in order and stop at the first problem, moving focus to the field that needs
	// fixing.
	if (this.criteriaBox.getSelectedItem() == null)
	{
		JOptionPane.showMessageDialog(this,
			AppSettings.getMessageById("bank.11", "dlg.missing.criteria"),
			AppSettings.getMessageById("bank.11", "dlg.missing.criteria.title"),
			JOptionPane.WARNING_MESSAGE);

		this.criteriaBox.requestFocusInWindow();

		return false;
	}

	// Only an exactly empty pattern is refused; a pattern of just spaces passes.
	if (this.patternField.getText().equals(""))
	{
		JOptionPane.showMessageDialog(this,
			AppSettings.getMessageById("bank.11", "dlg.missing.pattern"),
			AppSettings.getMessageById("bank.11", "dlg.missing.pattern.title"),
			JOptionPane.WARNING_MESSAGE);

		this.patternField.requestFocusInWindow();

		return false;
	}

	return true;
}

}
