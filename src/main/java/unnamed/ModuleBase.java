package unnamed;

/**
 * Base class for the application's modules, holding the properties,
 * menus and actions they share.
 */
public abstract class ModuleBase
{
  /**
   * Context in which this module is running.
   */
  protected AppSettings context;

  /**
   * Menu manager for this module to add its menu items.
   */
  protected MenuItemRegistry menus;

  /**
   * Action manager for this module to add its actions.
   */
  protected ActionManager resources;

  /**
   * Constructs this module with the given properties, menus and actions.
   */
  public ModuleBase(final AppSettings properties, final MenuItemRegistry menus,
          final ActionManager actions)
  {
    this.context = properties;
    this.menus = menus;
    this.resources = actions;
    this.context.get("PROP_FRM_AF");
  }

  /**
   * Creates the actions and menus of this module.
   */
  public final void initialize()
  {
    createActions();
    createMenus();
  }

  /**
   * Creates the toolbars and panels of this module.
   */
  public final void refresh()
  {
    createToolBars();
    createPanels();
  }

  /**
   * Create actions for this module.
   */
  protected abstract void createActions();

  /**
   * Create and add menus and menu items for this module.
   */
  protected abstract void createMenus();

  /**
   * Create toolbars for this module.
   */
  protected abstract void createToolBars();

  /**
   * Create panels for this module.
   */
  protected abstract void createPanels();
}
