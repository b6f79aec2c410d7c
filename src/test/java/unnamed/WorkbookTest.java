/*
 * Tests workbook persistence and closing: save and reopen, password protection, CSV and XML export
 * with XML import, and the save prompt on close and exit. Each reopen uses newly loaded settings,
 * which TestSettings.load places on a new temporary user.home, so data read back comes only from
 * the file. Swing timers stand in for the user at the password and save dialogs and must be
 * stopped once the call they answer returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import bank.account.Account;
import bank.account.AccountListDataProvider;
import bank.account.Statement;
import bank.account.Transaction;
import bank.category.Category;
import bank.category.CategoryDataManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.junit.Test;

public class WorkbookTest {
    /**
     * Lookup is by exact name. A missing name throws AssertionError, so a broken fixture fails the
     * test with the name in the message.
     */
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
        // A 30-day statement opening at 100.0, so the -50.25 transaction gives the closing balance
        // of 49.75 checked after reopening.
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

    /** Types the password into the password dialog that opening the file shows, and presses OK. */
    static Timer type(final AppSettings settings, final String password) {
        // Polls every 200 ms for a showing PasswordDialog, fills its password fields, and presses
        // its first button. The caller must stop the returned timer, or it keeps answering later
        // dialogs.
        Timer user = new Timer(200, e -> {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i] instanceof PasswordDialog && windows[i].isShowing()) {
                    fill((Container) windows[i], password);
                    FrameStartTest.click((Container) windows[i], settings.getButtonText(0));
                }
            }
        });
        user.start();
        return user;
    }

    /**
     * Recurses into nested containers, so a password field at any depth is filled. Every
     * JPasswordField found gets the same text.
     */
    static void fill(Container container, String password) {
        for (Component component : container.getComponents()) {
            if (component instanceof JPasswordField) {
                ((JPasswordField) component).setText(password);
            } else if (component instanceof Container) {
                fill((Container) component, password);
            }
        }
    }

    @Test(timeout = 60000)
    public void aWorkbookWithAPasswordOpensOnlyWithThatPassword() throws Exception {
        AppSettings settings = TestSettings.load();
        WorkbookManager workbook = TestWorkbook.create(settings);
        workbook.getAppData().setPd("secret".toCharArray());
        File file = File.createTempFile("workbook", ".hccm");
        workbook.saveAs(file, "FF_O");

        AppSettings guess = TestSettings.load();
        WorkbookManager imported = TestWorkbook.create(guess);
        // An empty workbook is exported to XML and loaded back, so an imported workbook is open
        // before the wrong passwords are tried.
        File xml = File.createTempFile("workbook", ".xml");
        imported.export(xml, "FF_X");
        imported.load(xml, "FF_X");
        // Both a wrong password and an empty one must make the load throw StandardPanel. If the
        // load returns normally, the test fails.
        for (String password : new String[] { "guess", "" }) {
            Timer user = type(guess, password);
            try {
                imported.load(file, "FF_O");
                fail("a wrong password opened the workbook");
            } catch (StandardPanel refused) {
            } finally {
                // The timer is stopped in finally, so the next attempt's timer is the only one
                // answering.
                user.stop();
            }
        }
        // the imported workbook stays open under its own name
        assertEquals(AppSettings.getMessage("imported.filename"), WorkbookFileActions.workbookDisplayName(guess, imported));
        AppSettings owner = TestSettings.load();
        // The timer starts before loading, so it is already polling when the password dialog
        // appears.
        Timer user = type(owner, "secret");
        WorkbookManager reopened = TestWorkbook.create(owner);
        reopened.load(file, "FF_O");
        user.stop();
        assertEquals("secret", new String(reopened.getAppData().getPd()));
    }

    @Test
    public void anExportWritesTheRowsAsCsvAndAsXmlThatImportsBack() throws Exception {
        AppSettings settings = TestSettings.load();
        WorkbookManager workbook = TestWorkbook.create(settings);
        Statement statement = ImportTest.statement(settings);
        statement.addTransaction(new Transaction(statement.getStartDateMs(), -50.25, "SUPERMARKET CITY", category(settings, "Groceries")));
        // The CSV must contain the account name, the description and the category name. The XML
        // export is then imported into fresh settings and read back.
        File csv = File.createTempFile("workbook", ".csv");
        workbook.export(csv, "FF_C");
        String text = new String(Files.readAllBytes(csv.toPath()));
        assertTrue(text, text.contains("Visa") && text.contains("SUPERMARKET CITY") && text.contains("Groceries"));

        File xml = File.createTempFile("workbook", ".xml");
        workbook.export(xml, "FF_X");
        AppSettings imported = TestSettings.load();
        TestWorkbook.create(imported).load(xml, "FF_X");
        Transaction read = ((Statement) account(imported, "Visa").getPeriodList().get(0)).getTransaction(0);
        assertEquals("SUPERMARKET CITY", read.getDesc());
        assertEquals(-50.25, read.getAmount(), 0.001);
    }

    @Test(timeout = 60000)
    public void closingAndExitingAskToSaveOnlyWhenTheWorkbookChanged() throws Exception {
        AppSettings settings = TestSettings.load();
        WorkbookManager workbook = TestWorkbook.create(settings);
        // A one-element array, so the timer's lambda can count the prompts.
        final int[] asked = new int[1];
        // the user answers Cancel to "Save changes?"
        Timer user = new Timer(200, e -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog && "Save changes?".equals(((JDialog) window).getTitle())) {
                    asked[0]++;
                    FrameStartTest.click((Container) window, UIManager.getString("OptionPane.cancelButtonText"));
                }
            }
        });
        user.start();
        // An unmodified workbook closes without a prompt and returns true. Once it is marked
        // modified, the prompt appears, and Cancel makes the close return false.
        assertTrue(WorkbookFileActions.closeWorkbook(settings, workbook));
        assertEquals(0, asked[0]);
        workbook.setModified(true);
        assertFalse(WorkbookFileActions.closeWorkbook(settings, workbook));
        assertEquals(1, asked[0]);
        // an exit that is cancelled returns, and the changes are still there
        WorkbookFileActions.exitApplication(settings, JOptionPane.YES_OPTION);
        user.stop();
        assertEquals(2, asked[0]);
        assertTrue(workbook.isModified());
    }
}
