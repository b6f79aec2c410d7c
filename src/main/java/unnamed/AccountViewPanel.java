package unnamed;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * The main panel: the account list beside a card with either the statements
 * or the transactions of the selected account.
 */
public final class AccountViewPanel extends BasePanel2 {

    AppSettings registry;
    private JSplitPane splitPane;
    private JPanel cardPanel;
    private int dividerLocation;

    public AccountViewPanel(AppSettings registry) {
        super(registry);
        this.registry = registry;
    }

    /**
     * Builds the panels on the first call; afterwards, as after every workbook
     * load or close, shows the statements again.
     */
    @Override
    public final void showPlaceholder() {
        if (splitPane == null) {
            AccountPanel2 accountPanel = new AccountPanel2(registry);
            StatementPanel statementPanel = new StatementPanel(registry);
            TransactionPanel transactionPanel = new TransactionPanel(registry);
            registry.put("PROP_AP_AP", accountPanel);
            registry.put("PROP_SP_SP", statementPanel);
            registry.put("PROP_TP_TP", transactionPanel);

            cardPanel = new JPanel(new CardLayout());
            cardPanel.add(statementPanel, "CARD_STATEMENT_PANEL");
            cardPanel.add(transactionPanel, "CARD_TRANSACTION_PANEL");
            splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, accountPanel, cardPanel);
            splitPane.setOneTouchExpandable(true);
            splitPane.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, new SplitPaneDividerListener(this));
            removeAll();
            add(splitPane, BorderLayout.CENTER);
            revalidate();
        }
        showCard("CARD_STATEMENT_PANEL");
    }

    public final void showCard(String card) {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, card);
        ((BankMainPanel) registry.get("PROP_MSCA_AMS")).selectView("CARD_TRANSACTION_PANEL".equals(card) ? 1 : 0);
    }

    /** Hides the account list, or shows it again where it was. */
    public final void toggleDivider() {
        if (splitPane.getDividerLocation() > 4) {
            dividerLocation = splitPane.getDividerLocation();
            splitPane.setDividerLocation(0);
        } else {
            splitPane.setDividerLocation(dividerLocation);
        }
    }
}
