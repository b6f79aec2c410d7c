/*
 * Tests CSV and tab-separated imports into a statement, the error reporting for bad input, and
 * category auto-matching. The day helper builds GMT dates at midnight, and file writes the text to
 * a temporary file. statement adds a Visa account with a November 2026 statement to a fresh
 * workbook. load sets the delimiter, quote and column settings, then parses the grid, builds its
 * cells and loads the rows as transactions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import app.data.criteria.CriteriaType;
import bank.account.Account;
import bank.account.AccountListDataProvider;
import bank.account.Statement;
import bank.account.Transaction;
import bank.category.Category;
import bank.category.CategoryDataManager;
import bank.category.Wildcard;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

public class ImportTest {
    /**
     * clear() zeroes the time fields, and months are zero-based in Calendar. So day(2026, 11, 5)
     * gives midnight GMT on 5 November 2026.
     */
    static long day(int year, int month, int day) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /**
     * Written with the platform default charset. The test text is plain ASCII, so the charset does
     * not matter.
     */
    static File file(String text) throws Exception {
        File file = File.createTempFile("transactions", ".csv");
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
        return file;
    }

    /**
     * Reads the file from its second row as the import wizard does, with the given delimiter (0 comma, 1 tab):
     * the date in column 1, the description in 2, the amount in 3 and the second amount in 4.
     */
    static List load(AppSettings settings, Account account, Statement statement, CsvGrid grid, int delimiter) throws Exception {
        DelimiterSettings delimiters = new DelimiterSettings(account, settings, "bank.4");
        delimiters.setDelimiter(delimiter, (char) 0);
        delimiters.setQuoteChar('"');
        // Starting at row 2 skips the header line.
        delimiters.setStartRow(2);
        ColumnConfig columns = statement.getImportTransParam(settings, "bank.4");
        // Each call maps a field to a column. As the javadoc states, field 2 is the date in column
        // 1, field 3 the description in column 2, field 0 the amount in column 3 and field 1 the
        // second amount in column 4.
        columns.setColumnPosition(2, 1);
        columns.setColumnPosition(3, 2);
        columns.setColumnPosition(0, 3);
        columns.setColumnPosition(1, 4);
        // Cells are built after parsing and before loadRows, which reads them. On a bad row,
        // loadRows throws, but the cells stay on the grid to be inspected.
        ArrayList rows = grid.parse(delimiters);
        grid.buildCells();
        return columns.loadRows(rows, grid.getCells());
    }

    static Statement statement(AppSettings settings) {
        Account visa = new Account("Visa", ((AccountTypeRegistry) settings.get("PROP_ACCNT_TYP_LST")).getDefaultType());
        // The statement runs from 1 to 30 November 2026. Imported rows dated outside these bounds
        // are read but not kept.
        Statement statement = new Statement(day(2026, 11, 1), day(2026, 11, 30), 2026, 0.0);
        visa.addStatement(statement);
        ((AccountListDataProvider) settings.get("PROP_50_ACCL_DMC_NM")).getAccountList().add(visa);
        return statement;
    }

    @Test
    public void aCommaFileWithAHeaderAndQuotesLandsInTheStatementWithinItsDates() throws Exception {
        AppSettings settings = TestSettings.load();
        TestWorkbook.create(settings);
        Statement statement = statement(settings);
        File file = file("Date,Description,Amount\n05/11/2026,\"SUPERMARKET, CITY\",-12.50\n20/11/2026,PETROL,-40\n03/12/2026,LATE,-1\n");
        List transactions = load(settings, WorkbookTest.account(settings, "Visa"), statement, new CsvGrid(file.getPath()), 0);
        // All three data rows are read, including the one dated in December.
        assertEquals(3, transactions.size());
        statement.loadEvents(transactions, true, null);
        // The 03/12/2026 row falls after 30 November, so 2 of the 3 are kept.
        assertEquals(2, statement.getNumOfTransactions());
        Transaction first = statement.getTransaction(0);
        // The quotes keep the comma inside the description.
        assertEquals("SUPERMARKET, CITY", first.getDesc());
        assertEquals(-12.50, first.getAmount(), 0.001);
        assertEquals(day(2026, 11, 5), first.getDate());
        // -12.50 + -40 = -52.50, starting from the 0.0 the statement was created with. The
        // December -1 is not counted.
        assertEquals(-52.50, statement.getClosingBalance(), 0.001);
    }

    @Test
    public void aTabFileTakesTheSecondAmountColumnWhenTheFirstIsZero() throws Exception {
        AppSettings settings = TestSettings.load();
        TestWorkbook.create(settings);
        Statement statement = statement(settings);
        File file = file("Date\tDescription\tDebit\tCredit\n05/11/2026\tSHOP\t-12.50\t0\n06/11/2026\tREFUND\t0\t30\n");
        List transactions = load(settings, WorkbookTest.account(settings, "Visa"), statement, new CsvGrid(file.getPath()), 1);
        // The first row has -12.50 as its debit, so the first amount is taken.
        assertEquals(-12.50, ((Transaction) transactions.get(0)).getAmount(), 0.001);
        // The second row's first amount is 0, so the credit of 30 is taken instead.
        assertEquals(30, ((Transaction) transactions.get(1)).getAmount(), 0.001);
    }

    @Test
    public void aBadDateIsShownAsAnErrorCellAndNothingLoads() throws Exception {
        AppSettings settings = TestSettings.load();
        TestWorkbook.create(settings);
        Statement statement = statement(settings);
        File file = file("Date,Description,Amount\n05/11/2026,CAFE,-3\n5 Nov,PETROL,-40\n");
        CsvGrid grid = new CsvGrid(file.getPath());
        try {
            load(settings, WorkbookTest.account(settings, "Visa"), statement, grid, 0);
            fail("a bad date was read");
        } catch (StringArrayHolder expected) {
        }
        // The good row has nothing at [0][1], while the row with "5 Nov" has an error entry at
        // [1][1].
        assertNull(grid.getCells()[0][1]);
        assertNotNull(grid.getCells()[1][1]);
    }

    @Test
    public void aLastLineWithOneValueAndNoLineEndIsReadAsARow() throws Exception {
        AppSettings settings = TestSettings.load();
        TestWorkbook.create(settings);
        Statement statement = statement(settings);
        // The last line, END, has no line end and only one value.
        CsvGrid grid = new CsvGrid(file("Date,Description,Amount\n05/11/2026,CAFE,-3\nEND").getPath());
        try {
            load(settings, WorkbookTest.account(settings, "Visa"), statement, grid, 0);
            fail("the incomplete last row was left out");
        } catch (StringArrayHolder expected) {
        }
        // The header, the CAFE row and END make 3 lines, so END was read as a row even though
        // loading it failed.
        assertEquals(3, grid.getLineCount());
    }

    @Test
    public void autoMatchTakesCategoriesFromAnEarlierStatementAndFromWildcards() throws Exception {
        AppSettings settings = TestSettings.load();
        TestWorkbook.create(settings);
        Statement november = statement(settings);
        Account visa = WorkbookTest.account(settings, "Visa");
        november.addTransaction(new Transaction(day(2026, 11, 5), -12.5, "SUPERMARKET CITY", WorkbookTest.category(settings, "Groceries")));
        Statement december = new Statement(day(2026, 12, 1), day(2026, 12, 31), 2026, 0.0);
        visa.addStatement(december);
        december.addTransaction(new Transaction(day(2026, 12, 4), -20, "SUPERMARKET CITY"));
        december.addTransaction(new Transaction(day(2026, 12, 9), -30, "SHELL PETROL 12"));
        december.addTransaction(new Transaction(day(2026, 12, 9), -5, "KIOSK"));
        Category fuel = WorkbookTest.category(settings, "Fuel");
        // Fuel matches any description containing PETROL, so SHELL PETROL 12 gets Fuel.
        fuel.addWildcard(new Wildcard(CriteriaType.CONTAINS_ID, "PETROL", false));
        december.runAutoMatching((AutoCategorizer) settings.get("PROP_AM_AM"), false,
                ((CategoryDataManager) settings.get("PROP_21_CTGL_DMC_NM")).getCategoryList(), visa.getPeriodList(), 1);
        // SUPERMARKET CITY takes Groceries from the November transaction with the same
        // description.
        assertEquals("Groceries", december.getTransaction(0).getCategory().getName());
        assertEquals("Fuel", december.getTransaction(1).getCategory().getName());
        // KIOSK matches neither an earlier description nor a wildcard, so it stays uncategorised.
        assertEquals(null, december.getTransaction(2).getCategory());
    }
}
