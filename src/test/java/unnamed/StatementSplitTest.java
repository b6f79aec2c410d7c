/*
 * Drives the Split Statement menu action on the first Visa statement of the sample workbook. A
 * Swing timer plays the user who answers the new-period dialog. Statement and transaction counts
 * and the closing balance are taken before the split. Afterwards the test checks that one
 * statement was added, that no transaction was lost or duplicated, and that balances carry across
 * the new boundary.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import bank.account.Account;
import bank.account.Statement;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.Iterator;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

public class StatementSplitTest {
    /**
     * Adds up the transactions of every statement, so a count taken before and after the split
     * shows whether any moved transaction went missing or was copied.
     */
    static int transactions(Account account) {
        int count = 0;
        for (Iterator i = account.getPeriodList().iterator(); i.hasNext(); ) {
            count += ((Statement) i.next()).getNumOfTransactions();
        }
        return count;
    }

    @Test(timeout = 120000)
    public void splittingAStatementKeepsEveryTransactionAndTheBalances() throws Exception {
        // a new user's first start opens the sample workbook
        final SettingsFrame frame = FrameStartTest.startAsNewUser();
        final AppSettings settings = frame.properties;
        final Account visa = WorkbookTest.account(settings, "Visa Card");
        Statement november = (Statement) visa.getPeriodList().get(0);
        int statements = visa.getPeriodList().size();
        int transactions = transactions(visa);
        double closing = november.getClosingBalance();
        // Split Statement on the first statement of the account: the second one starts on the 11th
        Timer user = new Timer(200, e -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof NewPeriodDialog && window.isShowing()) {
                    ((NewPeriodDialog) window).dateField.setText(AppSettings.getDateFormat().format(new Date(ImportTest.day(2025, 11, 10))));
                    FrameStartTest.click((NewPeriodDialog) window, settings.getButtonText(0));
                }
            }
        });
        user.start();
        // invokeAndWait returns only after the action has run on the event thread, so the timer
        // has to be running before this call to answer the dialog.
        SwingUtilities.invokeAndWait(() -> {
            ((AccountPanel2) settings.get("PROP_AP_AP")).table.selectObject(visa);
            frame.menuCommands.getAction("APA_SSPLTA").actionPerformed(new ActionEvent(frame, 0, ""));
        });
        user.stop();
        frame.dispose();

        // The list is sorted by date first, so index 0 and index 1 are the two halves of the
        // split.
        visa.sortPeriodList();
        assertEquals(statements + 1, visa.getPeriodList().size());
        assertEquals(transactions, transactions(visa));
        Statement first = (Statement) visa.getPeriodList().get(0);
        Statement second = (Statement) visa.getPeriodList().get(1);
        // The first half ends on the 10th and the second starts on the 11th. The second half opens
        // where the first closes and ends on the original statement's closing balance.
        assertEquals(ImportTest.day(2025, 11, 10), first.getEndDateMs());
        assertEquals(ImportTest.day(2025, 11, 11), second.getStartDateMs());
        assertEquals(first.getClosingBalance(), second.getOpeningBalance(), 0.001);
        assertEquals(closing, second.getClosingBalance(), 0.001);
    }
}
