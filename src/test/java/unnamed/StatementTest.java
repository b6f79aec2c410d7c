/*
 * Tests statement merging and how statement and category totals follow a transaction edit. month()
 * builds 30-day statements with one transaction each, laid end to end. The merge test checks that
 * only adjacent statements merge. The edit test changes a transaction's amount and category,
 * notifies its monitor, and reads the statement's closing balance and category totals again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bank.account.Account;
import bank.account.Statement;
import bank.account.Transaction;
import bank.category.Category;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class StatementTest {
    /**
     * One day in milliseconds, used to lay the statements out end to end.
     */
    private static final long DAY = 86400000L;

    /**
     * The statement runs from start to start + 29 days with one transaction a day in, so
     * statements built 30 days apart each begin the day after the previous one ends.
     */
    private static Statement month(Account account, long start, double openingBalance, double amount) {
        Statement statement = new Statement(start, start + 29 * DAY, 2026, openingBalance);
        statement.addTransaction(new Transaction(start + DAY, amount, "SHOP " + start));
        account.addStatement(statement);
        return statement;
    }

    @Test
    public void mergingContiguousStatementsKeepsEveryTransactionAndTheBalances() throws Exception {
        TestSettings.load();
        Account account = new Account("Visa");
        long start = DateUtil.startOfDayGmt(System.currentTimeMillis());
        Statement first = month(account, start, 100.0, -20.0);
        Statement second = month(account, start + 30 * DAY, 80.0, -30.0);
        Statement third = month(account, start + 60 * DAY, 50.0, -5.0);

        // first and third are 60 days apart with second's month between them, so they are not
        // contiguous and the merge refuses.
        assertFalse(StatementUtil.mergeStatements(account, new ArrayList(Arrays.asList(first, third)), new Statement()));

        Statement merged = new Statement();
        // The merged statement keeps first's opening balance of 100. It closes at 50, which is
        // second's opening balance of 80 plus its -30.
        assertTrue(StatementUtil.mergeStatements(account, new ArrayList(Arrays.asList(first, second)), merged));
        assertEquals(2, merged.getNumOfTransactions());
        assertEquals(first.getStartDateMs(), merged.getStartDateMs());
        assertEquals(second.getEndDateMs(), merged.getEndDateMs());
        assertEquals(100.0, merged.getOpeningBalance(), 0.001);
        assertEquals(50.0, merged.getClosingBalance(), 0.001);
    }

    @Test
    public void editingATransactionUpdatesTheStatementAndCategoryTotals() throws Exception {
        AppSettings settings = TestSettings.load();
        TestWorkbook.create(settings);
        Statement statement = ImportTest.statement(settings);
        Category groceries = WorkbookTest.category(settings, "Groceries");
        Category fuel = WorkbookTest.category(settings, "Fuel");
        Transaction transaction = new Transaction(statement.getStartDateMs(), -10, "SUPERMARKET", groceries);
        statement.addTransaction(transaction);
        // The category totals are read only after the monitor notifies, here and again after the
        // edit.
        statement.getMonitor().notifyAllObservers();
        assertEquals(-10, ReportTest.total(statement.getCategoryTotals(1), groceries), 0.001);
        // what the transaction panel does with the edit dialog's values
        transaction.setAmount(-30);
        transaction.setCategory(fuel);
        // Editing alone is not asserted; the transaction's monitor notifies first, then groceries
        // drop to 0 and fuel shows -30.
        transaction.getMonitor().notifyAllObservers();
        assertEquals(-30, statement.getClosingBalance(), 0.001);
        assertEquals(0, ReportTest.total(statement.getCategoryTotals(1), groceries), 0.001);
        assertEquals(-30, ReportTest.total(statement.getCategoryTotals(1), fuel), 0.001);
    }
}
