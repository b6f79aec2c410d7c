/*
 * Tests the yearly totals, yearly comparison and statement comparison reports against a small
 * workbook that workbook() builds with two accounts, two categories and known amounts. The helpers
 * depend on one another in a fixed order: workbook() first runs TestWorkbook.create, so the
 * category and account lists exist in settings. Only then can category() and account() find or add
 * entries there. Each test loads fresh settings and rebuilds the workbook, and compares report
 * rows by category identity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.account.Account;
import bank.account.AccountListDataProvider;
import bank.account.Statement;
import bank.account.Transaction;
import bank.category.Category;

import java.util.Collection;
import java.util.Iterator;

import org.junit.Test;

public class ReportTest {
    /** Visa: groceries 15 in 2025 and 20 in 2026, fuel 40 in 2026; Store: groceries 100 in 2025. */
    static Account workbook(AppSettings settings) {
        TestWorkbook.create(settings);
        Category groceries = WorkbookTest.category(settings, "Groceries");
        Category fuel = WorkbookTest.category(settings, "Fuel");
        Account visa = account(settings, "Visa");
        Statement year2025 = statement(visa, 2025);
        year2025.addTransaction(new Transaction(year2025.getStartDateMs(), -10, "SUPERMARKET", groceries));
        year2025.addTransaction(new Transaction(year2025.getStartDateMs(), -5, "SUPERMARKET", groceries));
        Statement year2026 = statement(visa, 2026);
        year2026.addTransaction(new Transaction(year2026.getStartDateMs(), -20, "SUPERMARKET", groceries));
        year2026.addTransaction(new Transaction(year2026.getStartDateMs(), -40, "PETROL", fuel));
        // Store's -100 exists only so that totals taken over every account differ from Visa's own
        // totals.
        Statement store = statement(account(settings, "Store"), 2025);
        store.addTransaction(new Transaction(store.getStartDateMs(), -100, "STORE", groceries));
        return visa;
    }

    static Account account(AppSettings settings, String name) {
        // The account gets the registry's default type and joins the shared account list, so
        // WorkbookTest.account and cross-account reports can see it.
        Account account = new Account(name, ((AccountTypeRegistry) settings.get("PROP_ACCNT_TYP_LST")).getDefaultType());
        ((AccountListDataProvider) settings.get("PROP_50_ACCL_DMC_NM")).getAccountList().add(account);
        return account;
    }

    static Statement statement(Account account, int year) {
        // Each statement spans 1 to 31 March of the given year and opens at 0.0, so its closing
        // balance is just the sum of its transactions.
        Statement statement = new Statement(ImportTest.day(year, 3, 1), ImportTest.day(year, 3, 31), year, 0.0);
        account.addStatement(statement);
        return statement;
    }

    /**
     * Matches by object identity, not by name, so the category must be the very instance held in
     * the category list. Returns 0 when no accumulator has that category, so a category with no
     * spending reads as zero instead of failing.
     */
    static double total(Collection totals, Category category) {
        for (Iterator i = totals.iterator(); i.hasNext(); ) {
            AmountAccumulator total = (AmountAccumulator) i.next();
            if (total.getCategory() == category) {
                return total.getTotal();
            }
        }
        return 0;
    }

    @Test
    public void yearlyTotalsAddEachCategoryByYearByParentAndOverAllAccounts() throws Exception {
        AppSettings settings = TestSettings.load();
        // The expected numbers trace back to workbook(): Visa groceries are -10 + -5 = -15 in 2025
        // and -20 in 2026. With the third argument true, 2025 groceries become -115, which adds
        // Store's -100. With the second argument 0, the total is read under the parent category,
        // and fuel's -40 falls in 2026, so 2025 still gives -15.
        YearlyTotals totals = new YearlyTotals(settings, workbook(settings));
        Category groceries = WorkbookTest.category(settings, "Groceries");
        assertEquals(-15, total(totals.getCollection(Integer.valueOf(2025), 1, false), groceries), 0.001);
        assertEquals(-20, total(totals.getCollection(Integer.valueOf(2026), 1, false), groceries), 0.001);
        assertEquals(-115, total(totals.getCollection(Integer.valueOf(2025), 1, true), groceries), 0.001);
        assertEquals(-15, total(totals.getCollection(Integer.valueOf(2025), 0, false), groceries.getParentCategory()), 0.001);
    }

    @Test
    public void theYearlyTotalsOfAnAccountWithoutStatementsPrintWithNoYear() throws Exception {
        AppSettings settings = TestSettings.load();
        workbook(settings);
        // The panel is built on the full workbook, then pointed at an account with no statements,
        // so there is no year to select.
        YearlyTotalsPanel panel = new YearlyTotalsPanel(settings, null);
        panel.setAccount(account(settings, "Empty"));
        // the year heading of the printed report
        assertEquals("", panel.getSelectedSort());
    }

    @Test
    public void yearlyComparisonShowsTwoYearsSideBySideWithTheMovement() throws Exception {
        AppSettings settings = TestSettings.load();
        // Comparing 2025 with 2026: groceries go from -15 to -20, so the delta is -20 - (-15) =
        // -5. Fuel has nothing in 2025, so it shows 0 against -40 and a delta of -40.
        YearlyComparisonData comparison = new YearlyComparisonData(settings, workbook(settings));
        comparison.setValues(Integer.valueOf(2025), Integer.valueOf(2026));
        Category groceries = WorkbookTest.category(settings, "Groceries");
        Category fuel = WorkbookTest.category(settings, "Fuel");
        int rows = 0;
        // rows is counted in the loop update, so it ends as the number of items. Expecting 2 means
        // exactly one row per category that has spending in either year.
        for (Iterator i = comparison.getItems().iterator(); i.hasNext(); rows++) {
            ComparisonEntry entry = (ComparisonEntry) i.next();
            if (entry.getCategory() == groceries) {
                assertEquals(-15, entry.getValue1(), 0.001);
                assertEquals(-20, entry.getValue2(), 0.001);
                assertEquals(-5, entry.getDelta(), 0.001);
            } else if (entry.getCategory() == fuel) {
                assertEquals(0, entry.getValue1(), 0.001);
                assertEquals(-40, entry.getDelta(), 0.001);
            }
        }
        assertEquals(2, rows);
    }

    @Test
    public void periodComparisonShowsTwoStatementsSideBySideWithTheMovement() throws Exception {
        AppSettings settings = TestSettings.load();
        Account visa = workbook(settings);
        // Visa's period list holds the 2025 statement, then the 2026 one, in the order workbook()
        // added them.
        Statement first = (Statement) visa.getPeriodList().get(0);
        Statement second = (Statement) visa.getPeriodList().get(1);
        // Both statements notify their observers before the report reads them, just as
        // StatementTest notifies before reading category totals.
        first.getMonitor().notifyAllObservers();
        second.getMonitor().notifyAllObservers();
        StatementReport comparison = new StatementReport(settings, visa);
        comparison.setValues(first, second);
        Category groceries = WorkbookTest.category(settings, "Groceries");
        boolean found = false;
        for (Iterator i = comparison.getItems().iterator(); i.hasNext(); ) {
            ComparisonEntry entry = (ComparisonEntry) i.next();
            if (entry.getCategory() == groceries) {
                assertEquals(-15, entry.getValue1(), 0.001);
                assertEquals(-20, entry.getValue2(), 0.001);
                assertEquals(-5, entry.getDelta(), 0.001);
                found = true;
            }
        }
        // Without this check, a report with no groceries row would pass silently.
        assertTrue(found);
    }
}
