/*
 * Shows, in a non-modal dialog, the yearly category totals for the account handed to
 * onAccountChanged, and supplies them to the print preview and chart buttons. The account goes
 * straight to the totals panel; the report methods then read the table, header text and chart data
 * from that panel. Closing only hides the dialog, so it keeps its state for the next showing.
 */
package unnamed;

import bank.account.Account;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

/**
 * The Yearly Totals dialog: the category totals of the selected account, or of
 * all accounts, for a year, with chart and print buttons.
 */
public final class TransactionDialog extends BaseDialog implements ReportProvider, TableDataSource, AccountListener {

    private YearlyTotalsPanel totalsPanel;

    private AccountHolder selector;

    @Override
    public final String getDialogName() { return "app.16"; }

    public TransactionDialog(final AppSettings settings, final Frame parent) {
        super(settings, parent, AppSettings.getMessageById("app.16", "title"));
        setModal(false);
        this.totalsPanel = new YearlyTotalsPanel(settings, null);

        // A single grid row, so the buttons all take the same size; the helpers add their buttons
        // straight into it.
        final JPanel buttonPanel = new JPanel(new GridLayout(1, 1, 5, 5));
        ToolBarAction.createTextButton(settings, this, buttonPanel);
        PreviewButtonFactory.createPreviewButton(settings, this, buttonPanel);
        final JButton closeButton = settings.createButton(4);
        closeButton.addActionListener(this.closeAction);
        buttonPanel.add(closeButton);
        settings.addHelpButton(this, buttonPanel);
        final JPanel bottomPanel = new JPanel(new FlowLayout());
        bottomPanel.add(buttonPanel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(this.totalsPanel, BorderLayout.CENTER);
        getContentPane().add(bottomPanel, BorderLayout.SOUTH);

        // Given this dialog as its listener only after totalsPanel is set, since onAccountChanged
        // uses that panel.
        this.selector = new AccountHolder(settings, this);
        this.selector.init();
        pack();
    }

    @Override
    protected final void validateInput() {
        // Accepting only hides the dialog; nothing else is done.
        hide();
    }

    public final Frame getParentFrame() {
        return (AppFrame) this.settings.get("PROP_FRM_AF");
    }

    public final Object getModel2() {
        return new PieChartPanel();
    }

    public final TransactionGroups getReport() {
        return this.totalsPanel.getStatementView().buildChartData();
    }

    public final String getTitle2() {
        return this.totalsPanel.getHeaderText();
    }

    public final String getSubtitle() {
        return getTitle();
    }

    public final Object getValue() {
        return new ReportLayoutBuilder();
    }

    /**
     * The dialog itself, where TransactionPanel answers with the main frame.
     */
    public final Object getDefaultValue() {
        return this;
    }

    public final ReportColumn[] getColumns() {
        // Report header: the totals label, right-aligned, two units wider than its on-screen
        // width, then the selected sort beside it, starting ten units past the first column's
        // width.
        final ReportColumn label = new ReportColumn(this.totalsPanel.getTotalsLabel().getText(), true, 0, 0,
                this.totalsPanel.getTotalsLabel().getWidth() + 2, 12, SwingConstants.RIGHT);
        return new ReportColumn[] { label,
                new ReportColumn(this.totalsPanel.getSelectedSort(), false, label.getWidth() + 10, 0, 100, 12, SwingConstants.LEFT) };
    }

    public final TableModel getTableModel() {
        return this.totalsPanel.getStatementView().getTable().getModel();
    }

    public final String getTitle3() {
        return this.totalsPanel.getHeaderText();
    }

    public final String getDescription() {
        return getTitle();
    }

    @Override
    public final void beforeAccountLoad() { }

    /**
     * Only a change of the selected account matters here; additions and removals are ignored.
     */
    @Override
    public final void onAccountAdded(final Account account) { }

    @Override
    public final void onAccountRemoved(final Account account) { }

    @Override
    public final void onAccountChanged(final Account account) {
        this.totalsPanel.setAccount(account);
    }
}
