package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * watch statement sort order
 */
final class StatementSortObserver3 implements Observer {
    private TransactionPanel panel;

    StatementSortObserver3(TransactionPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void update(Observable observable, Object object) {
        // only refresh when the statement sort option is enabled
        if (panel.accountMonitor
                .containsItem("OPTION_STMSRTORD")) {
            panel.refreshPeriods();
        }
    }
}
