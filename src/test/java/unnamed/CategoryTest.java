package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bank.account.Statement;
import bank.account.Transaction;
import bank.category.Category;
import bank.category.CategoryDataManager;

import org.junit.Test;

public class CategoryTest {
    @Test
    public void deletingACategoryLeavesItsTransactionsUncategorised() throws Exception {
        AppSettings settings = TestSettings.load();
        TestWorkbook.create(settings);
        Statement statement = ImportTest.statement(settings);
        Category groceries = WorkbookTest.category(settings, "Groceries");
        statement.addTransaction(new Transaction(ImportTest.day(2026, 11, 5), -12.5, "SUPERMARKET CITY", groceries));
        statement.addTransaction(new Transaction(ImportTest.day(2026, 11, 6), -7.5, "SUPERMARKET TOWN", groceries));
        CategoryDataManager categories = (CategoryDataManager) settings.get("PROP_21_CTGL_DMC_NM");
        // what the category panel does once the delete is confirmed
        assertEquals(2, categories.countTransactions(groceries));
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
        int children = categories.countChildCategories(parent);
        assertTrue(children > 0);
        groceries.setParentCategory(new Category("Household"));
        assertEquals(children - 1, categories.countChildCategories(parent));
    }
}
