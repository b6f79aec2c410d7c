/*
 * Adds an import-transactions action to the menus and toolbar, and tracks account changes.
 * ModuleBase.initialize builds the action and then the menu item and toolbar button that look it
 * up; ModuleBase.refresh creates the AccountHolder. beforeAccountLoad creates one shared period
 * observer, which is attached to each added account and detached from each removed one.
 */
package unnamed;

import bank.account.Account;

import java.awt.event.KeyEvent;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public final class ImportTransactionsModule
        extends ModuleBase
        implements AccountListener
{
  /**
   * Used to find the icon resource under the ActionManager.titleOne prefix.
   */
  private ClassLoader classLoader = this.getClass().getClassLoader();
  private AccountHolder importer;
  private Observer periodObserver;

  public ImportTransactionsModule(final AppSettings properties, final MenuItemRegistry menus,
          final ActionManager actions)
  {
    super(properties, menus, actions);
  }

  @Override
  protected final void createActions()
  {
    this.resources.buildAction(new ActionDefinition(new ShowTransactionListAction(),
            "APA_TIA",
            "action.import.transaction",
            new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Import16.gif")),
            null,
            null,
            KeyStroke.getKeyStroke(KeyEvent.VK_I, AppSettings.getMenuShortcutMaskPlusOne(),
            false),
            false, true));
  }

  @Override
  protected final void createMenus()
  {
    this.menus.addItem("ActionImportTransactions",
            new JMenuItem(this.resources.getAction("APA_TIA")));

    this.menus.addItem("ToolBarImportTransactions",
            MenuItemRegistry.createButton(this.resources.getAction("APA_TIA")));
  }

  @Override
  protected final void createToolBars()
  {}

  @Override
  protected final void createPanels()
  {
    // The holder receives this module as its second argument and must be initialized before
    // refreshStatements can reach an account.
    this.importer = new AccountHolder(this.context, this);
    this.importer.init();
  }

  final void refreshStatements()
  {
    final Account account;

    // importer is null until createPanels has run, and the holder may have no account; in either
    // case nothing happens.
    if ((account = this.importer == null ? null : this.importer.getAccount()) != null)
    {
      account.getNumOfStatements();
    }
  }

  @Override
  public final void beforeAccountLoad()
  {
    // Must run before onAccountAdded or onAccountRemoved, which otherwise pass a null observer.
    // Each call replaces the observer, so accounts attached earlier keep the old one.
    this.periodObserver = new ModelChangeObserver(this);
  }

  @Override
  public final void onAccountAdded(final Account account)
  {
    account.addPeriodListObserver(this.periodObserver);
  }

  @Override
  public final void onAccountRemoved(final Account account)
  {
    account.deletePeriodListObserver(this.periodObserver);
  }

  @Override
  public final void onAccountChanged(final Account account)
  {
    refreshStatements();
  }
}
