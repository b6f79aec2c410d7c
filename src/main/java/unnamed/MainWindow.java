/*
 * Fixed-size dialog with a category panel on the left and a wildcard header above a status body on
 * the right; all three share the category panel's table, and an exit button sits below. Each show
 * clears the table panel's changed flag and refreshes the table before display. On validateInput,
 * category totals are reset only if that flag was raised during this showing and a resetter is
 * registered; the main frame is then repainted and the dialog hidden.
 */
package unnamed;

import bank.category.totals.CategoryTotalResetter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class MainWindow
        extends BaseDialog {
    private CategoryPanel2 summary;

    private CategoryTablePanel options;

    private WildcardPanel header;

    private CategoryStatusPanel body;

    private JPanel buttonBar;

    private JPanel contentPanel;

    public final String getDialogName() {
        return "bank.0";
    }

    public MainWindow(AppSettings localAppSettings, Frame owner) {
        super(localAppSettings, owner, AppSettings.getMessageById("bank.0",
                "title"));

        setResizable(false);

        summary = new CategoryPanel2(localAppSettings);

        // The same table object is cast to CategoryTablePanel; if getTable returned another type,
        // construction would fail with ClassCastException.
        options = (CategoryTablePanel) summary.getTable();
        header = new WildcardPanel(localAppSettings, summary.getTable());
        body = new CategoryStatusPanel(summary.getTable());

        // Registers both panels in the shared settings map, so code that looks up these keys gets
        // these exact instances.
        localAppSettings.put("PROP_CMP_CP", summary);
        localAppSettings.put("PROP_WP_WP", header);

        // bounding box
        contentPanel = new JPanel(new BorderLayout());

        // L E F T   C O L U M N
        contentPanel.add(summary, "West");

        JPanel right = new JPanel(new BorderLayout());
        // The 5-pixel left inset keeps the right column from touching the category panel.
        right.setBorder(new EmptyBorder(0, 5, 0, 0));
        right.add(header, BorderLayout.NORTH);
        right.add(body, BorderLayout.CENTER);

        contentPanel.add(right, "Center");

        // B U T T O N   B A R
        JButton exitButton = settings.createButton(4);
        exitButton.addActionListener(closeAction);

        JPanel toprightPanel = new JPanel(new GridLayout(1, 1, 5, 5));
        toprightPanel.add(exitButton);

        buttonBar = new JPanel(new FlowLayout());
        buttonBar.add(toprightPanel);

        // T H E   B A S E   P A N E L
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        getContentPane().add(buttonBar, BorderLayout.SOUTH);
    }

    /*
     ***************************************************************************
     *
     * C O M M A N D   H A N D L E R S
     *
     ***************************************************************************
     */

    protected final void validateInput() {
        CategoryTotalResetter ctOPCCH = null;

        // Totals are reset only when the table panel reports a change since show() and a resetter
        // is registered under PROP_CTOPCCH_NM; if either check fails, closing skips the reset.
        if (options.isDataChanged())
            if ((ctOPCCH = (CategoryTotalResetter) settings
                    .get("PROP_CTOPCCH_NM")) != null) {
                ctOPCCH.resetAllCategoryTotals(settings);
            }

        ((AppFrame) settings.get("PROP_FRM_AF")).repaint();

        // Hides rather than disposes, so the same dialog can be shown again, and show() will clear
        // and refresh it.
        hide();
    }

    public final void show() {
        // Cleared on every opening so that validateInput reacts only to edits made while this
        // showing was open.
        options.clearDataChanged(false);

        summary.refreshTable();

        super.show();
    }
}
