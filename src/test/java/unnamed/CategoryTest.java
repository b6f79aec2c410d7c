/*
 * Tests how deleting or moving a category affects transactions, child counts and statement totals.
 * The first two tests call the category data manager directly on a freshly created workbook. The
 * third test drives the categories dialog twice through its menu action, with a timer acting as
 * the user. It checks the totals after the dialog closes each time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bank.account.Statement;
import bank.account.Transaction;
import bank.category.Category;
import bank.category.CategoryDataManager;
import bank.category.totals.CategoryTotal;

import java.awt.Container;
import java.awt.Window;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.junit.Test;

public class CategoryTest {
    @Test
    public void deletingACategoryLeavesItsTransactionsUncategorised() throws Exception {
        AppSettings settings = TestSettings.load();
        TestWorkbook.create(settings);
        Statement statement = ImportTest.statement(settings);
        Category groceries = WorkbookTest.category(settings, "Groceries");
        // Two Groceries transactions in the November statement, so the count before the delete is
        // 2.
        statement.addTransaction(new Transaction(ImportTest.day(2026, 11, 5), -12.5, "SUPERMARKET CITY", groceries));
        statement.addTransaction(new Transaction(ImportTest.day(2026, 11, 6), -7.5, "SUPERMARKET TOWN", groceries));
        CategoryDataManager categories = (CategoryDataManager) settings.get("PROP_21_CTGL_DMC_NM");
        // what the category panel does once the delete is confirmed
        assertEquals(2, categories.countTransactions(groceries));
        // The transactions are reassigned to null before the category leaves the list, so none of
        // them keeps pointing at a removed category.
        categories.reassignTransactions(groceries, null);
        categories.getCategoryList().remove(groceries);
        assertNull(statement.getTransaction(0).getCategory());
        assertNull(statement.getTransaction(1).getCategory());
        assertEquals(0, categories.countTransactions(groceries));
    }

    @Test
    public void aParentCategoryIsInUseWhileItHasCategories() throws Exception {
        AppSettings settings = TestSettings.load();
        TestWorkbook.create(settings);
        CategoryDataManager categories = (CategoryDataManager) settings.get("PROP_21_CTGL_DMC_NM");
        Category groceries = WorkbookTest.category(settings, "Groceries");
        Category parent = groceries.getParentCategory();
        // Must be above zero, or the drop by one checked below would prove nothing.
        int children = categories.countChildCategories(parent);
        assertTrue(children > 0);
        // A new parent that is not in the workbook takes Groceries away from its old parent, so
        // the old parent's count falls from children to children - 1.
        groceries.setParentCategory(new Category("Household"));
        assertEquals(children - 1, categories.countChildCategories(parent));
    }

    @Test(timeout = 120000)
    public void aCategoryMovedOrDeletedInTheCategoriesDialogLeavesTheStatementTotalsWhenItCloses() throws Exception {
        final SettingsFrame frame = FrameStartTest.startAsNewUser();
        final AppSettings settings = frame.properties;
        final Category pharmacy = WorkbookTest.category(settings, "Pharmacy");
        final Category groceries = WorkbookTest.category(settings, "Groceries");
        final Category leisure = WorkbookTest.category(settings, "Dining").getParentCategory();
        final CategoryDataManager categories = (CategoryDataManager) settings.get("PROP_21_CTGL_DMC_NM");
        // A one-element array so the timer's lambda can read a flag that the test changes between
        // the two dialog runs.
        final boolean[] deleting = { false };
        // the user gives Groceries the parent of Dining in the grid and closes the dialog; the next
        // time the user selects Pharmacy, deletes it, answers Yes and closes the dialog
        Timer user = new Timer(200, e -> {
            for (Window window : Window.getWindows()) {
                // Each tick checks the branches in order. The grid edit repeats until Groceries
                // has Dining's parent. Only after that can a later tick reach the close button.
                if (window instanceof MainWindow && window.isShowing() && groceries.getParentCategory() != leisure) {
                    BaseTablePanel table = ((CategoryPanel2) settings.get("PROP_CMP_CP")).getTable();
                    table.selectObject(groceries);
                    // Writes the new parent into column 0 of the row that selectObject just
                    // selected.
                    table.getTable().setValueAt(leisure, table.getSelectedRow(), 0);
                } else if (window instanceof MainWindow && window.isShowing() && deleting[0] && categories.getCategoryList().contains(pharmacy)) {
                    CategoryPanel2 panel = (CategoryPanel2) settings.get("PROP_CMP_CP");
                    panel.getTable().selectObject(pharmacy);
                    // Posted with invokeLater so this tick returns before deleteCategory opens its
                    // confirm dialog. Otherwise the modal wait would block inside the timer's own
                    // handler.
                    SwingUtilities.invokeLater(panel::deleteCategory);
                } else if (window instanceof MainWindow && window.isShowing()) {
                    // Button 4 closes the dialog. This is reached only when no edit or delete is
                    // still pending.
                    FrameStartTest.click((Container) window, settings.getButtonText(4));
                } else if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getTitle().equals(AppSettings.getMessage("dlg.confirm.delete.title"))) {
                    FrameStartTest.click((Container) window, UIManager.getString("OptionPane.yesButtonText"));
                }
            }
        });
        user.start();
        AccountTest.perform(frame, "APA_CMA");
        // This list is kept and checked again after the second run.
        List statements = WorkbookTest.account(settings, "Visa Card").getPeriodList();
        for (Iterator i = statements.iterator(); i.hasNext(); ) {
            Statement statement = (Statement) i.next();
            // each parent's total is the sum of the transactions whose category it now holds
            for (Object total : statement.getCategoryTotals(0)) {
                double sum = 0;
                for (Object transaction : statement.getTransactionList()) {
                    Category category = ((Transaction) transaction).getCategory();
                    // An uncategorised transaction counts against a total whose category is null.
                    // For example, once Groceries sits under Dining's parent, a -12.5 Groceries
                    // transaction adds to that parent's sum.
                    if ((category == null ? null : category.getParentCategory()) == ((CategoryTotal) total).getCategory()) {
                        sum += ((Transaction) transaction).getAmount();
                    }
                }
                // Allows 0.001 for rounding in the summed doubles.
                assertEquals(sum, ((CategoryTotal) total).getTotal(), 0.001);
            }
        }
        deleting[0] = true;
        AccountTest.perform(frame, "APA_CMA");
        user.stop();
        frame.dispose();
        for (Iterator i = statements.iterator(); i.hasNext(); ) {
            // After the delete, no total from getCategoryTotals(1) may still name Pharmacy.
            for (Object total : ((Statement) i.next()).getCategoryTotals(1)) {
                assertTrue(((CategoryTotal) total).getCategory() != pharmacy);
            }
        }
    }
}
