/*
 * Shows account statement rows in a table whose model, sorter and cell renderer come from this
 * class's factory overrides of BaseTablePanel. The match and no-match colors are read from user
 * settings when the panel is built. updateMatchRatio stores the balance sign of the account
 * selected in model. onRefresh switches the account view to the transaction card unless the
 * application frame reports that it has started.
 */
package unnamed;

import bank.account.Account;
import bank.account.AccountBalanceUtil;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class StatementTablePanel extends BaseTablePanel
{
  /**
   * Starts at 1 and goes back to 1 when no account is selected; otherwise it holds
   * AccountBalanceUtil.getBalanceSign for the selected account.
   */
  double matchRatio = 1;

  Color matchColor;
  Color noMatchColor;


  public StatementTablePanel(AppSettings properties, Object model, JComponent hasTable)
  {
      super(properties, null, null);

      // Both colors are parsed once here, so later changes to these user properties do not reach
      // this panel.
      matchColor = GuiUtils.parseColor(properties.getUserProperty("user.tran.match.color"));
      noMatchColor = GuiUtils.parseColor(properties.getUserProperty("user.tran.no.match.color"));
  }

  public final AbstractRecordTableModel createTableModel(Object model, JTable table)
  {
    return new StatementTableModel(this, model, table);
  }

  protected final TableSorter createRefresher()
  {
    return new StatementSortModel(this);
  }

  public final boolean isColumnSavingEnabled()
  {
    return true;
  }

  protected final TableCellRenderer createCellRenderer()
  {
    return new UnmatchedStatementRenderer(this);
  }

  public final Dimension getPreferredSize()
  {
      // The width comes from the inherited preferredWidth, and the height is fixed at 400 pixels.
      return new Dimension(preferredWidth, 400);
  }

  /**
   *  Return a string describing this object based on the data it contains
   */
  public final String toString()
  {
    String description = "StatementTablePanel (displaying ";

    // With no model, the result is "StatementTablePanel (displaying )".
    description += model == null ? "" : model.getSelectedValue();

    description += ")";

    return description;
  }

  protected final void onRefresh()
  {
    // If an update has occurred, just return; otherwise
    // move to the transaction view
    AppFrame propertyPanel = (AppFrame)properties.get("PROP_FRM_AF");
    // Returns before touching the card layout once the frame is started.
    if (propertyPanel.isStarted())
    {
      return;
    }

    // show the transaction card
    AccountViewPanel accountPanel = (AccountViewPanel)properties.get("PROP_APP_PANEL");
    // When no account panel is registered, no card is switched.
    if (accountPanel != null)
    {
      accountPanel.showCard("CARD_TRANSACTION_PANEL");
    }
  }

  public final void updateMatchRatio()
  {
    // The selected value must be an Account or null; any other type makes this cast throw
    // ClassCastException.
    Account account = (Account)model.getSelectedValue();

    matchRatio = 1;

    if (account != null)
    {
      matchRatio = AccountBalanceUtil.getBalanceSign(properties, account);
    }
  }
}
