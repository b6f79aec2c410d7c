package unnamed;

import bank.category.Category;
import bank.category.CategoryDataManager;
import bank.category.ParentCategoryDataHandler;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public final class CategoryPanel2 extends JPanel { 
    private AppSettings context;
    private CategoryDataManager categoryModel;
    private ParentCategoryDataHandler parentCategoryModel;
    private CategoryTablePanel table; 
    private JLabel headerLabel;

    public CategoryPanel2(AppSettings context) {
        this.context = context;
        this.categoryModel = (CategoryDataManager)context.get("PROP_21_CTGL_DMC_NM");
        // Both models are looked up from the shared settings by key and are cast without a check.
        this.parentCategoryModel = (ParentCategoryDataHandler)context.get("PROP_20_PCTGL_DMC_NM");

        // Create the table
        table = new CategoryTablePanel(this.context, categoryModel, null);

        // Now, the label
        headerLabel = new JLabel();

        Font base = headerLabel.getFont();
        // The title size is the base font size times the user.title.size factor, truncated; for
        // example, 12 × 1.5 gives 18.
        headerLabel.setFont(new Font(base.getName(), Font.BOLD, (int)((double)base.getSize() * this.context.getDoubleUserProperty("user.title.size"))));

        String labelValue = "";
        headerLabel.setText(AppSettings.getMessageById("bank.0", "header") + labelValue);

        // Get the toolbar and the labeled field
        JToolBar categoryToolBar = ((CategoryMaintenanceToolBars)this.context.get("PROP_MSCA_CMS")).getCategoryToolBar();
        LabeledFieldPanel headerPanel = new LabeledFieldPanel(headerLabel, categoryToolBar);

        // Construct the UI
        setLayout(new BorderLayout());
        add(headerPanel, BorderLayout.NORTH);
        add(table, BorderLayout.CENTER);
    }

    // Returns the category table
    public final BaseTablePanel getTable() { 
        return table;
    }

    // Adds a new category
    public final void addCategory() {

        // Ask the user to input the category name
        ParentCategoryDialog dlg = new ParentCategoryDialog(context, (AppFrame)context.get("PROP_FRM_AF"), AppSettings.getMessage("entry.dlg.add.mode"), parentCategoryModel.getParentCategoryList());

        // Show us the dialog
        dlg.show();

        // See if we need to add the category
        if (!dlg.isCancelled()) {

            // Create and apply the category's properties
            Category added = new Category();
            // The category is filled from the dialog before it is added, so list listeners see the
            // completed values.
            dlg.apply(added);

            // Add it to the list
            categoryModel.getCategoryList().add(added);

            // Select it
            table.selectObject(added);
        }
    }

    // Edits a category
    public final void editCategory() {

        ParentCategoryDialog dlg = new ParentCategoryDialog(context, (AppFrame)context.get("PROP_FRM_AF"), AppSettings.getMessage("entry.dlg.edit.mode"), parentCategoryModel.getParentCategoryList());

        // Get current selection and the actual Category reference
        int idx = table.getSelectedRow();
        Category cat = (Category)table.getObjectAt(idx);
        // The method returns early when no category is found at the selected row.
        if(cat == null) {
            return;
        }

        // Load it
        dlg.load(cat);

        // Show the dialog
        dlg.show();

        // Apply it
        if (!dlg.isCancelled()) {
            // The existing instance is modified in place, so the list entry changes without being
            // replaced.
            dlg.apply(cat);
            table.selectObject(cat);
        }
    }

    // Deletes the selected category
    public final void deleteCategory() {

        // Get selection first
        int idx = table.getSelectedRow();
        Category cat = (Category)table.getObjectAt(idx);
        if(cat == null) {
            return;
        }

        // See how many transactions this category affects
        int transactions = categoryModel.countTransactions(cat);

        String mes = null;

        // The count is the first format argument only in the "many" message.
        if (transactions == 0) {
            mes = context.formatIdMessage("bank.0", "dlg.confirm.delete.none", new String[] { cat.toString() });
        } else if (transactions == 1) {
            mes = context.formatIdMessage("bank.0", "dlg.confirm.delete.one", new String[] { cat.toString() });
        } else {
            mes = context.formatIdMessage("bank.0", "dlg.confirm.delete.many", new String[] { String.valueOf(transactions), cat.toString()} );
        }

        // Show a confirmation dialog
        int answer = JOptionPane.showConfirmDialog((AppFrame)context.get("PROP_FRM_AF"), mes, AppSettings.getMessage("dlg.confirm.delete.title"), JOptionPane.YES_NO_OPTION);

        // If OK, then delete
        if (answer == JOptionPane.YES_OPTION) {

            // Reassign transactions first
            categoryModel.reassignTransactions(cat, null);

            // Now, delete the category.
            categoryModel.getCategoryList().remove(cat);

            // Reload!
            table.selectRow(idx);
        }
    }

    public final void refreshTable() {
        table.ensureRowSelectedOnLoad();
    }
}
