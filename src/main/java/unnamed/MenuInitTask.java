/*
 * Builds the frame's menus in a fixed order: first the ActionManager and MenuItemRegistry, then a
 * FrameMenuProvider that needs both, then afterLayout, a MenuBuilder and a CouponHelper. Each
 * finished object is stored in the frame's properties under its key for other code to fetch. The
 * progress dialog ticks between stages, and each tick is skipped when no dialog exists. At the
 * end, menu items are hidden according to the license state in owner.settings, which must already
 * be set.
 */
package unnamed;

final class MenuInitTask implements Runnable {

	private AppFrame owner;

	MenuInitTask(AppFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if(this.owner.progressDialog != null) {
			this.owner.progressDialog.fireTick();
		}

		AppSettings.logMessage("I$02$___iMNS_invoked");
		AppSettings.logMessage("I$02$___create_mnACT");
		this.owner.menuCommands = new ActionManager(this.owner.properties);
		AppSettings.logMessage("I$02$___create_mnITM");
		this.owner.newFileAction = new MenuItemRegistry(this.owner.properties);
		AppSettings.logMessage("I$02$___create_fmMNSTR");
		FrameMenuProvider menuProvider = new FrameMenuProvider(this.owner.properties, this.owner.newFileAction, this.owner.menuCommands);
		if(this.owner.progressDialog != null) {
			this.owner.progressDialog.fireTick();
		}

		// initialize must precede buildMenus, and the provider is registered only once its menus
		// are built.
		menuProvider.initialize();
		menuProvider.buildMenus();
		this.owner.properties.put("PROP_MSCA_FRMEMNSTCTR", menuProvider);
		if(this.owner.progressDialog != null) {
			this.owner.progressDialog.fireTick();
		}

		AppSettings.logMessage("I$02$___load_mnCMP");
		// Runs after the frame menus exist and before the MenuBuilder is created.
		this.owner.afterLayout();
		AppSettings.logMessage("I$02$____mnCMP_loaded");
		if(this.owner.progressDialog != null) {
			this.owner.progressDialog.fireTick();
		}

		AppSettings.logMessage("I$02$___create_mnSTR");
		this.owner.menuManager = new MenuBuilder(this.owner.properties, this.owner.newFileAction, this.owner.menuCommands);
		AppSettings.logMessage("I$02$____mnSTR_created");
		this.owner.menuManager.initialize();
		AppSettings.logMessage("I$02$____mnSTR_init");
		this.owner.properties.put("PROP_MS_AMS", this.owner.menuManager);
		if(this.owner.progressDialog != null) {
			this.owner.progressDialog.fireTick();
		}

		AppSettings.logMessage("I$02$___create_onSHPSP");
		CouponHelper couponHelper = new CouponHelper(this.owner.properties);
		this.owner.properties.put("PROP_ONLNSHP", couponHelper);
		AppSettings.logMessage("I$02$____onSHPSP_visible");
		couponHelper.setButtonsVisible(true);
		// Discount items are hidden when the license is activated or the key is valid, and support
		// items are hidden when hasLicenceKey is true; the two checks are separate, so both can
		// apply.
		if(this.owner.settings.isActivated() || this.owner.settings.isKeyValid()) {
			AppSettings.logMessage("I$02$___mnSTR_hdBYNWOP");
			this.owner.menuManager.hideDiscountItems();
		}

		AppSettings.logMessage("I$02$__iMNS_Done");
		if(this.owner.properties.hasLicenceKey()) {
			this.owner.menuManager.hideSupportItems();
		}

	}
}
