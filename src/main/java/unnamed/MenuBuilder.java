package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * Builds the menu bar and toolbar from the application configuration.
 */
public final class MenuBuilder {
	/** Reference to the application settings. */
	private AppSettings resources;
	
	private ActionManager actions;
	
	/** Holds references to the menu and toolbar buttons. */
	private MenuItemRegistry components;
	
	
	private JMenuBar menuBar;
	
	/** The toolbar on the main window. */
	private JToolBar toolBar;
	
	
	
	
	
	/**
	 * Creates a menu bar interface for an application frame.
	 * @param appSettings the settings for this application.
	 * @param menuItems reference to the menu and toolbar buttons.
	 * @param noactions the menu actions.
	 */
	public MenuBuilder(AppSettings appSettings, MenuItemRegistry menuItems, ActionManager noactions) {
		resources = appSettings;
		components = menuItems;
		actions = noactions;
		
	}


	/**
	 * Initialized the menu bar.
	 */
	public final void initialize() {
		menuBar = new JMenuBar();
		populateMenuBar();
		toolBar = createToolBar();
		populateToolBar();
		
		// Show the CHECK FOR NEW RELEASE menu item only when allowed.
		try {
			AbstractButton item;
			if ((item = getComponents().getItem("HelpCheckForNewRelease")) != null) {
				item.setVisible(ReminderDialog.isReminderAllowed(resources));
			}
		} catch (Exception ignore) {
			// Don't let any exceptions keep us from building the menu bar.
		}
		
	}

	/**
	 * @return Returns the menu bar.
	 */
	public final JMenuBar getMenuBar() {
		return menuBar;
	}

	/**
	 * @return Returns the toolbar.
	 */
	public final JToolBar getToolBar() {
		return toolBar;
	}

    /**
     * This method is used to provide instances of other classes access
     * to the actions used in this menu bar.
     * @return a collection of action objects associated with this menu bar.
     */
    public final ActionManager getActions() {
    	return actions;
    }

    /**
     * This method is used to provide instances of other classes access
     * to the menu item references used in this menu bar.
     * @return the menu and toolbar buttons associated with this menu bar.
     */
    public final MenuItemRegistry getComponents() {
    	return components;
    }

	/**
	 * Factory method that creates a toolbar.
	 * @return Return's a toolbar.
	 */
	public static JToolBar createToolBar() {
		JToolBar toolbar = new JToolBar();
		
		toolbar.setBorderPainted(true);

		toolbar.setFloatable(false);

		// Buttons are drawn flat until the pointer enters.
		toolbar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
		
		return toolbar;
	}
	
	/**
	 * Gets a particular button component.
	 * @param identity key that identifies the button component.
	 * @return the associated button, or <code>null</code>.
	 */
	public final AbstractButton findButton(String identity) {
		return components.getItem(identity);
	}
	
	/** Resets the menu actions to their startup state. */
	public final void resetMenus() {
		actions.disableAll();
		registerActions(0);
	}

	/** Refreshes the contents of the Help menu. */
	public final void updateHelpItems(LicenseManager license) {
		boolean licensed = license.hasLicense() && license.isDisplayAllowed();
		try {
			components.getItem("ToolBarHelpSponsor").setVisible(licensed);
			components.getItem("ToolBarHelpSponsor").setText(license.getAboutText());
		} catch (Exception ignore) {
			// Don't halt the update.
		}
		try {
			components.getItem("ToolBarHelpAbout").setVisible(!licensed);
		} catch (Exception ignore) {
			// Don't halt the update.
		}
	}


	/**
	 * Enables or disables menu commands associated with registration.
	 */
	public final void updateRegistrationItems(LicenseManager license) {
		updateHelpItems(license);
		
		try {
			components.getItem("HelpRegistrationUpdateKey").setVisible(license.isActivated() || license.isTrialActive());
		} catch (Exception ignored) {
			// Don't let this keep the check from occurring.
		}
	
	}
	
	/**
	 * Adjusts the status of the menu and fields to reflect the registration
	 * state.
	 */
	public final void onRegistrationChanged(LicenseManager license) {
		actions.syncEnabledState();
		hideDiscountItems();
		updateRegistrationItems(license);
	}

	/**
	 * Refreshes the state of the menu actions.
	 */
	public final void refreshActions() {
		actions.syncEnabledState();
	}

	/**
	 * Removes discount items from the Help menu.
	 */
	public final void hideDiscountItems() {
		// Hide the buttons in the ToolBar discount panel.
		CouponHelper couponHelper;
		if (( couponHelper = (CouponHelper) resources.get("PROP_ONLNSHP")) != null) {
			couponHelper.setButtonsVisible(false);
		}
		
		try {
			components.getItem("ToolBarHelpDiscount").setVisible(false);
		} catch (Exception ignore) {
			// Don't halt if this fails.
		}

		try {
			components.getItem("HelpDiscount").setVisible(false);
		} catch (Exception ignore) {
			// Don't halt if this fails.
		}

		// Hide the HowToRegister menu item.
		try {
			components.getItem("HelpHowToRegister").setVisible(false);
		} catch (Exception ignore) {
			// Don't halt if this fails.
		}
	}

	/**
	 * Removes support items from the Help menu.
	 */
	public final void hideSupportItems() {
		try {
			components.getItem("HelpTutorialsOnTheWeb").setVisible(false);
		} catch (Exception ignore) {
			// Don't halt if this fails.
		}

		// Hide the Customer Support item.
		try {
			components.getItem("HelpCustomerSupport").setVisible(false);
		} catch (Exception ignore) {
			// Don't halt if this fails.
		}
	}

	/**
	 * Updates the action array for specific key types.
	 * @param type flag that indicates which type of update should be performed.
	 */
	public final void registerActions(int type) {
		switch (type) {
		case 0:
			registerActions(1);
			
			actions.setActionEnabled("MA_VOA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_HTOTDA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_CSTMRSPRTA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_HAA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_HCA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_HCSHA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_HGTTSTRDAC", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_HTTRLNTHWB", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_WTCHGTTNGSTRTDVD", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_CHKFRNWRLS",
					ReminderDialog.isReminderAllowed(resources) ? ActionManager.enabledByDefault : false,
					ActionManager.visibleByDefault);
			
			actions.setActionEnabled("MA_HLRGSDTLS", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_HLRGSUPDS", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_HSPNSRGSDTLS", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);

			actions.setActionEnabled("MA_HLBYNW", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_HLDISCNT", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_HLHWTORG", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);

			actions.setActionEnabled("MA_FEA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			break;
		case 1:
			actions.setActionEnabled("MA_FOA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_OPNSMPLA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_FSAA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_FPSSWDA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_FIMA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_FEXA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_FETA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			actions.setActionEnabled("MA_FECA", 
					ActionManager.enabledByDefault,
					ActionManager.visibleByDefault);
			break;
		}
	}

	/** Populates the toolbar with buttons. */
	private void populateToolBar() {
		int i;
		String line;
		for (i = 0; (line = resources.getMetaProperty("App.toolbar." + i)) != null && line.length() != 0; i++) {
			if (line.startsWith("ToolBar")) {
				AbstractButton item;
				if ((item = components.getItem(line)) == null)
					throw new RuntimeException(line + " null");
				toolBar.add(item);
			} else if ("<sp>".equals(line)) {
				toolBar.addSeparator();
			}
		}

	}


	/**
	 * Builds the menu structure from configuration information.
	 */
	private void populateMenuBar() {
		int i;
		String submenuId;
		for (i = 0; (submenuId = resources.getMetaProperty("App.menu." + i)) != null && submenuId.length() != 0; i++) {
			if (submenuId.endsWith(".menu")) {
				JMenu submenu;
				submenu = new JMenu(AppSettings.getMessage(submenuId));
				int mnemonic;
				if ((mnemonic = ActionManager.mnemonicKeyCode(AppSettings.getMessage(submenuId + ".mnc"))) != 0)
					submenu.setMnemonic(mnemonic);
				populateSubmenu(submenuId, submenu);
				menuBar.add(submenu);
			}
		}
	}


	/**
	 * Adds the configured items to a menu, recursing into submenus. Items of
	 * report menus get numbered accelerator keys.
	 */
	private void populateSubmenu(String parentMenuId, JMenu submenu) {
		boolean isReportMenu = parentMenuId.startsWith("Report.");
		int modifiers = AppSettings.getMenuShortcutMask();
		String itemId;
		int si = 1;
		int i;
		for (i = 0; (itemId = resources.getMetaProperty(parentMenuId + "." + i)) != null && itemId.length() != 0; i++) {
			if ("<sp>".equals(itemId)) {
				submenu.addSeparator();
			} else if (itemId.endsWith(".menu")) {
				JMenu subsubmenu;
				subsubmenu = new JMenu(AppSettings.getMessage(itemId));
				int mnemonic;
				if ((mnemonic = ActionManager.mnemonicKeyCode(AppSettings.getMessage(itemId + ".mnc"))) != 0)
					subsubmenu.setMnemonic(mnemonic);
				populateSubmenu(itemId, subsubmenu);				
				submenu.add(subsubmenu);
			} else {
				AbstractButton item;
				if ((item = components.getItem(itemId)) != null) {
					int mnemonic;
					if ((mnemonic = ActionManager.mnemonicKeyCode(AppSettings.getMessage((String) item.getAction().getValue("MA_MNCNAME")))) != 0)
						item.setMnemonic(mnemonic);
					if (isReportMenu && item instanceof JMenuItem) {
						int key = KeyEvent.VK_1;
						switch (si) {
						case 1:
							key = KeyEvent.VK_1;
							break;
						case 2:
							key = KeyEvent.VK_2;
							break;
						case 3:
							key = KeyEvent.VK_3;
							break;
						case 4:
							key = KeyEvent.VK_4;
							break;
						case 5:
							key = KeyEvent.VK_5;
							break;
						case 6:
							key = KeyEvent.VK_6;
							break;
						case 7:
							key = KeyEvent.VK_7;
							break;
						case 8:
							key = KeyEvent.VK_8;
							break;
						case 9:
							key = KeyEvent.VK_9;
						}
						((JMenuItem) item).setAccelerator(KeyStroke.getKeyStroke(key, modifiers, false));
						if (++si == 10) {
							si = 1;
							modifiers = AppSettings.getMenuShortcutMaskPlusOne();
						}
					}
					submenu.add(item);
				}
			}
		}
	}

	
}
