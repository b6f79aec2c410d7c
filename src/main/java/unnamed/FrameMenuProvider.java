/*
 * Defines the frame's File, Edit, View and Help actions and registers them as menu items, toolbar
 * buttons and a popup menu for the report tables. ModuleBase supplies context, resources and
 * menus. createActions stores each action under a key such as MA_FNA. createMenus and
 * createToolBars then look those keys up, so the actions must be built first. buildMenus only
 * calls the inherited refresh.
 */
package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * The frame's own commands: the File, Edit, View and Help actions, their menu
 * and toolbar items, and the popup menu of the report tables.
 */
public final class FrameMenuProvider extends ModuleBase {

    /**
     * Stays null until createToolBars runs, so getContextMenu returns null before then.
     */
    private ContextPopupMenu contextMenu = null;

    public FrameMenuProvider(AppSettings context_, MenuItemRegistry menus_, ActionManager actions_) {
        super(context_, menus_, actions_);
    }

    /** The popup menu of the report tables: Copy, Select All and reset column widths. */
    public final ContextPopupMenu getContextMenu() {
        return this.contextMenu;
    }

    public final void buildMenus() {
        refresh();
    }

    /**
     * A null icon name gives an action without an icon; the loaded icon goes in the fourth
     * ActionDefinition argument and the shortcut in the seventh.
     */
    private void buildAction(javax.swing.Action action, String key, String keyname, String icon, KeyStroke accelerator, boolean enabled) {
        resources.buildAction(new ActionDefinition(action, key, keyname,
                icon == null ? null : context.loadButtonIcon(icon), null, null, accelerator, false, enabled));
    }

    /**
     * Unlike buildAction, this passes no action object, puts the icon in the fifth argument, and
     * passes true where buildAction passes false. The shortcut is the key combined with
     * AppSettings.getMenuShortcutMask().
     */
    private void buildClipboardAction(String key, String keyname, String icon, int keyCode) {
        resources.buildAction(new ActionDefinition(null, key, keyname, null, context.loadButtonIcon(icon), null, null,
                KeyStroke.getKeyStroke(keyCode, AppSettings.getMenuShortcutMask(), false), true, true));
    }

    @Override
    protected final void createActions() {
        // Shared by the shortcuts below; Help Contents uses F1 with no modifier instead.
        int mask = AppSettings.getMenuShortcutMask();
        // File
        buildAction(new FormApplyAction(), "MA_FNA", "action.file.new", "New16.gif", KeyStroke.getKeyStroke(KeyEvent.VK_N, mask, false), true);
        buildAction(new FileOpenAction(), "MA_FOA", "action.file.open", "Open16.gif", KeyStroke.getKeyStroke(KeyEvent.VK_O, mask, false), true);
        // Actions without an icon name or shortcut get neither; the menu shows only their label.
        buildAction(new ExecuteAction(), "MA_OPNSMPLA", "action.file.open.sample", null, null, true);
        // Save is built disabled, as are View Options and About below; nothing in this class
        // enables them.
        buildAction(new OpenAction(), "MA_FSA", "action.file.save", "Save16.gif", KeyStroke.getKeyStroke(KeyEvent.VK_S, mask, false), false);
        buildAction(new SaveAsAction(), "MA_FSAA", "action.file.save.as", "SaveAs16.gif", null, true);
        buildAction(new SetPasswordAction(), "MA_FPSSWDA", "action.file.password", null, null, true);
        buildAction(new ForwardAction(), "MA_FIMA", "action.file.import", "Import16.gif", null, true);
        buildAction(new ExecuteAction2(), "MA_FEXA", "action.file.export.xml", "Export16.gif", null, true);
        buildAction(new FilterAction(), "MA_FETA", "action.file.export.text", null, null, true);
        buildAction(new ConfigAction(), "MA_FECA", "action.file.export.csv", null, null, true);
        buildAction(new ReportAction(), "MA_FEA", "action.file.exit", null, KeyStroke.getKeyStroke(KeyEvent.VK_Q, mask, false), true);
        // Edit
        buildClipboardAction("MA_ECUTA", "action.edit.cut", "Cut16.gif", KeyEvent.VK_X);
        buildClipboardAction("MA_ECOPYA", "action.edit.copy", "Copy16.gif", KeyEvent.VK_C);
        buildClipboardAction("MA_EPASTEA", "action.edit.paste", "Paste16.gif", KeyEvent.VK_V);
        // A second Copy with its own CopyMenuAction, the same label and the same icon; only the
        // popup uses it, while the Edit menu uses MA_ECOPYA.
        buildAction(new CopyMenuAction(), "MA_POPCOPYA", "action.edit.copy", "Copy16.gif", null, true);
        buildAction(new SelectAllTableAction(), "MA_ESLCTALLA", "action.edit.select.all", null, null, true);
        // Used only by the table popup, which is built in createToolBars.
        buildAction(new MenuFocusAction(), "MA_POPTBLRSTCLWDTHS", "action.table.reset.column.widths", null, null, true);
        // View
        buildAction(new ToggleToolBarAction(), "MA_VTBA", "action.view.toolbar", null, null, true);
        buildAction(new OpenDataAction(), "MA_VOA", "action.view.options", null, null, false);
        // Help
        buildAction(new ShowHelpDialogAction(), "MA_HCA", "action.help.contents", "Help16.gif", KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false), true);
        buildAction(new ShowTipOfTheDayAction(), "MA_HTOTDA", "action.help.tip", null, null, true);
        buildAction(new OpenSettingsAction(), "MA_HGTTSTRDAC", "action.help.getting.started", null, null, true);
        buildAction(new OpenHelpAction(), "MA_HTTRLNTHWB", "action.help.tutorials", null, null, true);
        buildAction(new OpenLinkAction(), "MA_WTCHGTTNGSTRTDVD", "action.help.video", null, null, true);
        buildAction(new CustomerSupportAction(), "MA_CSTMRSPRTA", "action.help.support", null, null, true);
        buildAction(new RegisterAction(), "MA_HLHWTORG", "action.help.how.to.register", null, null, true);
        buildAction(new ReminderAction(), "MA_CHKFRNWRLS", "action.help.check.release", null, null, true);
        buildAction(new SendReportAction(), "MA_HLRGSDTLS", "action.help.registration", "rk16.gif", null, true);
        buildAction(new SendDialogAction(), "MA_HLRGSUPDS", "action.help.update.key", null, null, true);
        buildAction(new OnlineShopAction(), "MA_HLDISCNT", "action.help.discount", "BuyNow16.gif", null, true);
        buildAction(new ShowAdAction(), "MA_HAA", "action.help.about", "About16.gif", null, false);
    }

    @Override
    protected final void createMenus() {
        // Each pair is an item name and an action key; the key must match one built in
        // createActions.
        String[][] items = {
            { "FileNew", "MA_FNA" }, { "FileOpen", "MA_FOA" }, { "FileOpenSample", "MA_OPNSMPLA" },
            { "FileSave", "MA_FSA" }, { "FileSaveAs", "MA_FSAA" }, { "FilePassword", "MA_FPSSWDA" },
            { "FileImport", "MA_FIMA" }, { "FileExportXml", "MA_FEXA" }, { "FileExportText", "MA_FETA" },
            { "FileExportCsv", "MA_FECA" }, { "FileExit", "MA_FEA" },
            { "EditCut", "MA_ECUTA" }, { "EditCopy", "MA_ECOPYA" }, { "EditPaste", "MA_EPASTEA" },
            { "EditSelectAll", "MA_ESLCTALLA" }, { "ViewOptions", "MA_VOA" },
            { "HelpContents", "MA_HCA" }, { "HelpTipOfTheDay", "MA_HTOTDA" }, { "HelpGettingStarted", "MA_HGTTSTRDAC" },
            { "HelpTutorialsOnTheWeb", "MA_HTTRLNTHWB" }, { "HelpVideo", "MA_WTCHGTTNGSTRTDVD" },
            { "HelpCustomerSupport", "MA_CSTMRSPRTA" }, { "HelpHowToRegister", "MA_HLHWTORG" },
            { "HelpCheckForNewRelease", "MA_CHKFRNWRLS" }, { "HelpRegistrationDetails", "MA_HLRGSDTLS" },
            { "HelpRegistrationUpdateKey", "MA_HLRGSUPDS" }, { "HelpDiscount", "MA_HLDISCNT" }, { "HelpAbout", "MA_HAA" } };
        for (int i = 0; i < items.length; i++) {
            // new JMenuItem(Action) takes its text, icon, shortcut and enabled state from the
            // action and follows later changes to it.
            menus.addItem(items[i][0], new JMenuItem(resources.getAction(items[i][1])));
        }
        // Added apart from the loop because View Toolbar is a check box, and it starts checked.
        menus.addItem("ViewToolBar", MenuItemRegistry.createCheckBoxMenuItem(resources.getAction("MA_VTBA"), true));
        // Toolbar buttons reuse the same actions as the menu items, for example MA_FSA for both
        // Save entries.
        String[][] buttons = {
            { "ToolBarFileNew", "MA_FNA" }, { "ToolBarFileOpen", "MA_FOA" }, { "ToolBarFileSave", "MA_FSA" },
            { "ToolBarHelpContents", "MA_HCA" }, { "ToolBarHelpAbout", "MA_HAA" }, { "ToolBarHelpDiscount", "MA_HLDISCNT" } };
        for (int i = 0; i < buttons.length; i++) {
            menus.addItem(buttons[i][0], MenuItemRegistry.createButton(resources.getAction(buttons[i][1])));
        }
    }

    @Override
    protected final void createToolBars() {
        // This method makes the popup, not a toolbar; calling it again replaces the previous
        // popup.
        contextMenu = new ContextPopupMenu();
        contextMenu.add(resources.getAction("MA_POPCOPYA"));
        contextMenu.add(resources.getAction("MA_ESLCTALLA"));
        contextMenu.addSeparator();
        contextMenu.add(resources.getAction("MA_POPTBLRSTCLWDTHS"));
    }

    /**
     * This module adds no panels.
     */
    @Override
    protected final void createPanels() {
    }
}
