package unnamed;

import bank.category.Category;
import bank.category.ParentCategoryList;

import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * <p/>
 * <p/>
 * ParentCategoryDialog, edits the name and parent of a category
 */
public final class ParentCategoryDialog extends ButtonPanelDialog {

    private JComboBox parentCombo;
    private UndoTextField nameField;
    private FormPanel2 form;

    /**
     * Method getDialogName
     *
     * @return resource id of this dialog
     */
    @Override
    public final String getDialogName() {
        return "bank.1";
    }

    public ParentCategoryDialog(AppSettings settings, Frame owner, String title, ParentCategoryList parentCategories) {
        super(settings, owner, title + AppSettings.getMessageById("bank.1", "title"));
        nameField = new UndoTextField(30);
        form = new FormPanel2();

        ParentCategoryList cats = parentCategories;
        ParentCategoryDialog d = this;
        d.parentCombo = new JComboBox<>(cats.toArray());
        d.form.setBorder(BorderFactory.createEtchedBorder());
        d.form.addLabeledRow(AppSettings.getMessageById("bank.1", "parent.catg.txt"), d.parentCombo);
        d.form.addLabeledRow(AppSettings.getMessageById("bank.1", "name.txt"), d.nameField);
        d.setContentPane(d.form);
    }

    /**
     * saves the values in this dialog into the passed in category
     *
     * @param category
     */
    public final void apply(Category category) {
        category.set(nameField.getText(), (Category) parentCombo.getSelectedItem(), true);
    }

    /**
     * restores the values from the passed in category into this dialog
     *
     * @param category
     */
    public final void load(Category category) {
        if (category != null) {
            nameField.setTextWithoutHistory(category.getName());
            parentCombo.setSelectedItem(category.getParentCategory());
        }
    }

    /**
     * Method to handle validation prior to save or close.
     *
     * @return boolean OK to close after performing validation.
     */
    @Override
    protected final boolean canClose() {
        if (parentCombo.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this,
                    AppSettings.getMessageById("bank.1", "dlg.missing.parent.catg"),
                    AppSettings.getMessageById("bank.1", "dlg.missing.parent.catg.title"),
                    JOptionPane.WARNING_MESSAGE);
            parentCombo.requestFocusInWindow();
            return false;
        }
        if (nameField.getText().equals("")) {
            JOptionPane.showMessageDialog(this,
                    AppSettings.getMessageById("bank.1", "dlg.missing.name"),
                    AppSettings.getMessageById("bank.1", "dlg.missing.name.title"),
                    JOptionPane.WARNING_MESSAGE);
            nameField.requestFocusInWindow();
            return false;
        }
        return true;
    }

}
