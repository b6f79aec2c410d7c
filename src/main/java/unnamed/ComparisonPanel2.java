/*
 * Table panel over accounts, built from the account list provider held in the settings under
 * "PROP_50_ACCL_DMC_NM". A RefreshObserver5 for the table model is registered on that provider.
 * The panel supplies its own table model and sorter, saves column settings, and has a preferred
 * height of 150 pixels. On refresh it asks the registered account panel to edit the account,
 * unless the main frame reports started.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTable;

import bank.account.AccountListDataProvider;

public final class ComparisonPanel2 extends BaseTablePanel {
   private AccountListDataProvider accountGroup;

   public ComparisonPanel2(AppSettings settings, Object data, JComponent component) {
      super(settings, data, null);
      // The settings must hold this key before construction; a missing entry makes the next line
      // throw NullPointerException.
      this.accountGroup = (AccountListDataProvider)settings.get("PROP_50_ACCL_DMC_NM");
      this.accountGroup.addObserver(new RefreshObserver5(this.model));
   }

   @Override
   public final AbstractRecordTableModel createTableModel(Object data, JTable table) {
      return new AccountTableData(this, data, table);
   }

   @Override
   protected final TableSorter createRefresher() {
      return new ComparisonTableSorter(this);
   }

   @Override
   public final boolean isColumnSavingEnabled() {
      return true;
   }

   @Override
   public final Dimension getPreferredSize() {
      return new Dimension(this.preferredWidth, 150);
   }

   @Override
   public final Dimension getMinimumSize() {
      return new Dimension(150, 150);
   }

   @Override
   protected final void onRefresh() {
      AppFrame frame;
      // When the frame is started, refresh does nothing further.
      if ((frame = (AppFrame)this.properties.get("PROP_FRM_AF")).isStarted()) {
         return;
      }

      AccountPanel2 accountPanel;
      // Edits only when an account panel is stored under "PROP_AP_AP".
      if ((accountPanel = (AccountPanel2)this.properties.get("PROP_AP_AP")) != null) {
         accountPanel.editAccount();
      }

   }
}
