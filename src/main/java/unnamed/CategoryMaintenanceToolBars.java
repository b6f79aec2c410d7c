/*
 * Builds the category maintenance actions, menu items, toolbars and a summary/detail popup, and
 * exposes the toolbars and popup through getters. The overridden hooks depend on each other's
 * results: createActions registers every action in resources under a string key, createMenus and
 * createToolBars look those keys up again, and createPanels attaches listeners to components that
 * createToolBars creates. The hooks must therefore run in that order. The summary/detail choice
 * appears twice, as toggle buttons on the file toolbar and as radio items in the popup, and
 * setViewMode keeps both copies in step.
 */
package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

public final class CategoryMaintenanceToolBars extends ModuleBase {
    /**
     * Icon paths are resolved through the class loader, so each path built from the ActionManager
     * prefixes is read from the class loader's resource root, not relative to this class's
     * package.
     */
    private ClassLoader classLoader = getClass().getClassLoader();
    private JToolBar fileToolBar;
    /**
     * Stays null until createToolBars runs, like every toolbar field, so the getters return null
     * before then.
     */
    private ContextPopupMenu viewFilter;
    private JToolBar categoryToolBar;
    private JToolBar wildcardToolBar;
    private JToolBar parentCategoryToolBar;
    /**
     * The toggle buttons and the radio items sit in separate groups. Each group allows one
     * selection within its own pair, but selecting in one pair never changes the other.
     */
    private ButtonGroup viewButtonGroup;
    private JToggleButton summaryButton;
    private JToggleButton detailButton;
    private ButtonGroup menuButtonGroup;
    private JRadioButtonMenuItem summaryMenuItem;
    private JRadioButtonMenuItem detailMenuItem;

    public CategoryMaintenanceToolBars(AppSettings context, MenuItemRegistry menuBuilder, ActionManager resources) {
        super(context, menuBuilder, resources);
    }

    public final JToolBar getFileToolBar() {
        return fileToolBar;
    }

    public final ContextPopupMenu getViewFilter() {
        return viewFilter;
    }

    public final JToolBar getCategoryToolBar() {
        return categoryToolBar;
    }

    public final JToolBar getWildcardToolBar() {
        return wildcardToolBar;
    }

    public final JToolBar getParentCategoryToolBar() {
        return parentCategoryToolBar;
    }

    @Override
    protected final void createActions() {
        // Only this action and APA_CMA get accelerators, built from the P and C keys with
        // AppSettings.getMenuShortcutMaskPlusOne(). The other definitions pass null for the
        // keystroke, and all thirteen end with the same false, true pair.
        resources.buildAction(new ActionDefinition(new ParentCategoryAction2(), "APA_CPMA", "action.maintain.parent.category", new ImageIcon(classLoader.getResource(ActionManager.titleTwo + "ParentCategoryMaint16.gif")), null, null, KeyStroke.getKeyStroke(KeyEvent.VK_P, AppSettings.getMenuShortcutMaskPlusOne(), false), false, true));
        resources.buildAction(new ActionDefinition(new CmDialogAction(), "APA_CMA", "action.maintain.category", new ImageIcon(classLoader.getResource(ActionManager.titleTwo + "CategoryMaint16.gif")), null, null, KeyStroke.getKeyStroke(KeyEvent.VK_C, AppSettings.getMenuShortcutMaskPlusOne(), false), false, true));
        resources.buildAction(new ActionDefinition(new ViewDetailAction(), "APA_VCDA", "action.view.category.detail", new ImageIcon(classLoader.getResource(ActionManager.titleTwo + "ViewDetail16.gif")), null, null, null, false, true));
        resources.buildAction(new ActionDefinition(new ShowTypesAction(), "APA_VCSA", "action.view.category.summary", new ImageIcon(classLoader.getResource(ActionManager.titleTwo + "ViewSummary16.gif")), null, null, null, false, true));
        // From here on the icons use the ActionManager.titleOne prefix, so the parent-category,
        // wildcard and category actions share the same edit, delete and new images.
        resources.buildAction(new ActionDefinition(new ParentCategoryAction(), "APA_PCEA", "action.parent.category.edit", new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Edit16.gif")), null, null, null, false, true));
        resources.buildAction(new ActionDefinition(new CategoryRefreshAction(), "APA_PCDA", "action.parent.category.delete", new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Delete16.gif")), null, null, null, false, true));
        resources.buildAction(new ActionDefinition(new ParentCategoryAction3(), "APA_PCNA", "action.parent.category.add", new ImageIcon(classLoader.getResource(ActionManager.titleOne + "New16.gif")), null, null, null, false, true));
        resources.buildAction(new ActionDefinition(new WorkPanelAction(), "APA_WDA", "action.wildcard.delete", new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Delete16.gif")), null, null, null, false, true));
        resources.buildAction(new ActionDefinition(new PropWpAction(), "APA_WEA", "action.wildcard.edit", new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Edit16.gif")), null, null, null, false, true));
        resources.buildAction(new ActionDefinition(new WordProcessorAction(), "APA_WNA", "action.wildcard.add", new ImageIcon(classLoader.getResource(ActionManager.titleOne + "New16.gif")), null, null, null, false, true));
        resources.buildAction(new ActionDefinition(new CloseCpAction(), "APA_CEA", "action.category.edit", new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Edit16.gif")), null, null, null, false, true));
        resources.buildAction(new ActionDefinition(new ShowCompanyAction(), "APA_CDA", "action.category.delete", new ImageIcon(classLoader.getResource(ActionManager.titleOne + "Delete16.gif")), null, null, null, false, true));
        resources.buildAction(new ActionDefinition(new ReloadAction2(), "APA_CNA", "action.category.add", new ImageIcon(classLoader.getResource(ActionManager.titleOne + "New16.gif")), null, null, null, false, true));
    }

    @Override
    protected final void createMenus() {
        // Both menu items wrap the registered Action objects, so their text, icon and enabled
        // state follow those actions.
        menus.addItem("MaintainParentCategories", new JMenuItem(resources.getAction("APA_CPMA")));
        menus.addItem("MaintainCategories", new JMenuItem(resources.getAction("APA_CMA")));
    }

    @Override
    protected final void createToolBars() {
        // The summary toggle and the summary radio item both wrap APA_VCSA, and both detail
        // controls wrap APA_VCDA, so disabling either action disables both of its controls.
        summaryButton = MenuItemRegistry.createToggleButton(resources.getAction("APA_VCSA"));
        detailButton = MenuItemRegistry.createToggleButton(resources.getAction("APA_VCDA"));
        viewButtonGroup = new ButtonGroup();
        viewButtonGroup.add(summaryButton);
        viewButtonGroup.add(detailButton);
        // The separator is added first, so the two view toggles follow a gap on the file toolbar.
        fileToolBar = MenuBuilder.createToolBar();
        fileToolBar.addSeparator();
        fileToolBar.add(summaryButton);
        fileToolBar.add(detailButton);
        summaryMenuItem = MenuItemRegistry.createRadioMenuItem(resources.getAction("APA_VCSA"));
        detailMenuItem = MenuItemRegistry.createRadioMenuItem(resources.getAction("APA_VCDA"));
        menuButtonGroup = new ButtonGroup();
        menuButtonGroup.add(summaryMenuItem);
        menuButtonGroup.add(detailMenuItem);
        viewFilter = new ContextPopupMenu();
        viewFilter.add(summaryMenuItem);
        viewFilter.add(detailMenuItem);
        // Each of the three editing toolbars adds its buttons in new, edit, delete order.
        categoryToolBar = MenuBuilder.createToolBar();
        categoryToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_CNA")));
        categoryToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_CEA")));
        categoryToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_CDA")));
        wildcardToolBar = MenuBuilder.createToolBar();
        wildcardToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_WNA")));
        wildcardToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_WEA")));
        wildcardToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_WDA")));
        parentCategoryToolBar = MenuBuilder.createToolBar();
        parentCategoryToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_PCNA")));
        parentCategoryToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_PCEA")));
        parentCategoryToolBar.add(MenuItemRegistry.createButton(resources.getAction("APA_PCDA")));
    }

    @Override
    protected final void createPanels() {
        // Relies on createToolBars having run first. All four components are null before that, and
        // addActionListener would throw a NullPointerException. Each listener receives this
        // module.
        summaryButton.addActionListener(new ModeZeroAltListener(this));
        detailButton.addActionListener(new ModeOneListener(this));
        summaryMenuItem.addActionListener(new ModeZeroListener(this));
        detailMenuItem.addActionListener(new ModeOneAltListener(this));
        // Starts in detail mode. setSelected fires item and change events but no action events, so
        // the listeners just added are not triggered by this first selection.
        setViewMode(1);
    }

    /**
     * Selects the matching toggle and radio item together: 0 is summary and 1 is detail. Any other
     * value leaves both selections unchanged. Each button group clears the other member of its
     * pair.
     */
    final void setViewMode(int vm) {
        switch (vm) {
        case 0:
            summaryButton.setSelected(true);
            summaryMenuItem.setSelected(true);
            break;

        case 1:
            detailButton.setSelected(true);
            detailMenuItem.setSelected(true);
            break;

        default:
            break;
        }
    }
}
