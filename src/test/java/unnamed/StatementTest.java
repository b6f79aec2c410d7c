package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bank.account.Account;
import bank.account.Statement;
import bank.account.Transaction;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class StatementTest {
    private static final long DAY = 86400000L;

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

        assertFalse(StatementUtil.mergeStatements(account, new ArrayList(Arrays.asList(first, third)), new Statement()));

        Statement merged = new Statement();
        assertTrue(StatementUtil.mergeStatements(account, new ArrayList(Arrays.asList(first, second)), merged));
        assertEquals(2, merged.getNumOfTransactions());
        assertEquals(first.getStartDateMs(), merged.getStartDateMs());
        assertEquals(second.getEndDateMs(), merged.getEndDateMs());
        assertEquals(100.0, merged.getOpeningBalance(), 0.001);
        assertEquals(50.0, merged.getClosingBalance(), 0.001);
    }
}
