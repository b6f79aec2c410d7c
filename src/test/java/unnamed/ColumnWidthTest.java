/*
 * Tests that exit saves a column width the user set, and that Reset Column Widths then restores
 * the name column's default.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import org.junit.Test;

public class ColumnWidthTest {
    @Test(timeout = 120000)
    public void exitKeepsAChosenColumnWidthAndResetColumnWidthsPutsTheDefaultBack() throws Exception {
        final SettingsFrame frame = FrameStartTest.startAsNewUser();
        final AppSettings settings = frame.properties;
        final BaseTablePanel accounts = ((AccountPanel2) settings.get("PROP_AP_AP")).table;
        final TableColumn name = accounts.getTable().getColumnModel().getColumn(0);
        // Widths are changed on the event thread, and the test waits for the change before
        // asserting.
        SwingUtilities.invokeAndWait(() -> {
            name.setPreferredWidth(90);
            name.setWidth(90);
            // what exit does for every table that keeps its widths
            for (Object panel : (List) settings.get("PR_GNRCTBLE_SVCLWDTHSLST")) {
                ((BaseTablePanel) panel).saveColumnWidths();
            }
            // Reset Column Widths on the focused table
            ((AltRowTable) accounts.getTable()).perform();
        });
        frame.dispose();
        // The saved width is kept as the text "90", under the table's width key followed by
        // col.name.
        assertEquals("90", settings.getUserProperty(ColumnSpec.getWidthKey(settings, "bank.12") + "col.name"));
        // 150 is the width the reset puts back for the name column.
        assertEquals(150, name.getPreferredWidth());
    }
}
