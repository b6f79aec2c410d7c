package unnamed;

import static org.junit.Assert.assertEquals;

import bank.account.Account;
import bank.account.AccountListDataProvider;
import bank.account.Statement;
import bank.account.Transaction;
import bank.category.Category;
import bank.category.CategoryDataManager;

import java.io.File;
import java.util.Iterator;

import org.junit.Test;

public class WorkbookTest {
    static Category category(AppSettings settings, String name) {
        for (Iterator i = ((CategoryDataManager) settings.get("PROP_21_CTGL_DMC_NM")).getCategoryList().iterator(); i.hasNext(); ) {
            Category category = (Category) i.next();
            if (name.equals(category.getName())) {
                return category;
            }
        }
        throw new AssertionError("no category " + name);
    }

    static Account account(AppSettings settings, String name) {
        for (Iterator i = ((AccountListDataProvider) settings.get("PROP_50_ACCL_DMC_NM")).getAccountList().iterator(); i.hasNext(); ) {
            Account account = (Account) i.next();
            if (name.equals(account.getName())) {
                return account;
            }
        }
        throw new AssertionError("no account " + name);
    }

    @Test
    public void aSavedWorkbookOpensWithItsAccountsStatementsAndTransactions() throws Exception {
        AppSettings settings = TestSettings.load();
        WorkbookManager workbook = TestWorkbook.create(settings);
        Account visa = new Account("Visa", ((AccountTypeRegistry) settings.get("PROP_ACCNT_TYP_LST")).getDefaultType());
        Statement statement = new Statement(DateUtil.startOfDayGmt(System.currentTimeMillis()), DateUtil.startOfDayGmt(System.currentTimeMillis()) + 86400000L * 30, 2026, 100.0);
        statement.addTransaction(new Transaction(statement.getStartDateMs(), -50.25, "SUPERMARKET CITY", category(settings, "Groceries")));
        visa.addStatement(statement);
        ((AccountListDataProvider) settings.get("PROP_50_ACCL_DMC_NM")).getAccountList().add(visa);
        File file = File.createTempFile("workbook", ".hccm");
        workbook.saveAs(file, "FF_O");

        AppSettings reopened = TestSettings.load();
        TestWorkbook.create(reopened).load(file, "FF_O");
        Statement read = (Statement) account(reopened, "Visa").getPeriodList().get(0);
        assertEquals(1, read.getNumOfTransactions());
        Transaction transaction = read.getTransaction(0);
        assertEquals("SUPERMARKET CITY", transaction.getDesc());
        assertEquals(-50.25, transaction.getAmount(), 0.001);
        assertEquals("Groceries", transaction.getCategory().getName());
        assertEquals(49.75, read.getClosingBalance(), 0.001);
    }
}
