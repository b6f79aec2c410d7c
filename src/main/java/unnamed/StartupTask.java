/*
 * Runs the startup sequence against the owning frame. It shows the startup dialog, refreshes the
 * help and registration menu items, then either restores the saved window bounds or fits and
 * centres the packed frame, and makes it visible. Next it checks licence, trial, lock and
 * first-run state in settings and properties and fires the matching menu actions or dialogs. It
 * then opens either a sample workbook or the startup file and finally shows the about dialog. Most
 * checks are separate if statements, so a single run can trigger several actions one after
 * another.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Action;

final class StartupTask implements Runnable {
    private AppFrame owner;

    StartupTask(final AppFrame appFrame) {
        this.owner = appFrame;
    }

    @Override
    public final void run() {
        AppSettings.logMessage("A$00$_stAPP_invoked");
        AppSettings.logMessage("A$00$_create_abDLG");
        AppFrame.showStartupDialog(this.owner);
        this.owner.menuManager.updateHelpItems(this.owner.settings);
        this.owner.menuManager.updateRegistrationItems(this.owner.settings);
        AppSettings.logMessage("A$00$_pckFRM");
        this.owner.pack();

        // A stored value of "v1" selects restoring the saved bounds; any other value falls back to
        // a default size. idDoubleProperty acts as a maximum width-to-height ratio and is used
        // only in that fallback.
        final String idProperty = this.owner.properties.getIdProperty("app.0", AppSettings.getAppProperty("up6.1"));
        final double idDoubleProperty = this.owner.properties.getDoubleIdProperty("app.0", AppSettings.getAppProperty("up6.2"));
        if ("v1".equals(idProperty)) {
            int x = this.owner.properties.getIntIdProperty("app.0", AppSettings.getAppProperty("up6.3"));
            int y = this.owner.properties.getIntIdProperty("app.0", AppSettings.getAppProperty("up6.4"));
            int width = this.owner.properties.getIntIdProperty("app.0", AppSettings.getAppProperty("up6.5"));
            int height = this.owner.properties.getIntIdProperty("app.0", AppSettings.getAppProperty("up6.6"));
            // Clamping runs in order: negative origins go to 0, the size is capped to the usable
            // screen area, and the origin is then pulled back so the window fits. Example on a
            // 1920x1080 area: a saved x of 1500 with width 800 gives 2300 > 1920, so x becomes
            // 1120.
            final Rectangle maximumWindowBounds = AppFrame.graphicsEnvironment.getMaximumWindowBounds();
            if (x < 0) {
                x = 0;
            }
            if (y < 0) {
                y = 0;
            }
            if (width >= maximumWindowBounds.width) {
                width = maximumWindowBounds.width;
            }
            if (height >= maximumWindowBounds.height) {
                height = maximumWindowBounds.height;
            }
            if (x + width > maximumWindowBounds.width) {
                x = maximumWindowBounds.width - width;
            }
            if (y + height > maximumWindowBounds.height) {
                y = maximumWindowBounds.height - height;
            }
            this.owner.setBounds(new Rectangle(x, y, width, height));
        } else {
            final Dimension size;
            // If the packed frame is wider than the ratio allows, the height is cut to 94% and the
            // width is set to that height times the ratio. Example: a 1600x800 frame with ratio
            // 1.5 has 2.0 > 1.5, so n = 752 and the size becomes 1128x752.
            if ((double) (size = this.owner.getSize()).width / size.height > idDoubleProperty) {
                final int n = (int) (0.94 * size.height);
                this.owner.setSize((int) (n * idDoubleProperty), n);
            }
            this.owner.setBounds(GuiUtils.getCenteredBounds(this.owner, true));
        }

        // On macOS the frame is shown first and packed again afterwards. Elsewhere it is only
        // shown, possibly maximized first.
        if (AppSettings.isMac()) {
            AppSettings.logMessage("A$00$__pckFRM_mcOS");
            this.owner.setVisible(true);
            this.owner.pack();
        } else {
            AppSettings.logMessage("A$00$__pckFRM_nonmcOS");
            final Rectangle maximumWindowBounds = AppFrame.graphicsEnvironment.getMaximumWindowBounds();
            final Rectangle bounds;
            // Bounds that start at 0,0 and exactly equal the maximum window area are turned into
            // the maximized state before showing.
            if ((bounds = this.owner.getBounds()).x == 0 && bounds.y == 0 && maximumWindowBounds.width == bounds.width && maximumWindowBounds.height == bounds.height) {
                this.owner.setExtendedState(Frame.MAXIMIZED_BOTH);
            }
            this.owner.setVisible(true);
        }

        // Fires MA_HAA at most once per interval. The days since the stored time are compared with
        // getOpacity(), and the timestamp is updated before the action runs. Example: a time
        // stored 3.5 days ago against a value of 3 fires the action and resets the time.
        if (this.owner.settings.hasLicense() && this.owner.settings.isAllowed()) {
            final long idLongProperty = this.owner.properties.getLongIdProperty("app.0", "last.contact.disp.time");
            if (((System.currentTimeMillis() - idLongProperty) / 86400000.0 > this.owner.settings.getOpacity())) {
                this.owner.properties.setIdLongProperty("app.0", "last.contact.disp.time", System.currentTimeMillis());
                final Action action = this.owner.menuCommands.getAction("MA_HAA");
                action.actionPerformed(new ActionEvent(this, this.hashCode(), ""));
            }
        }
        // Requires all three conditions: already started, unused, and trial expired.
        if (this.owner.isStarted() && this.owner.settings.isUnused() && this.owner.settings.isTrialExpired()) {
            AppSettings.logMessage("A$00$__create_trlEXP");
            final TrialExpiredPanel trialExpiredPanel = new TrialExpiredPanel(this.owner.properties, this.owner);
            AppSettings.logMessage("A$00$__trlEXP_show");
            trialExpiredPanel.show();
            AppSettings.logMessage("A$00$__trlEXP_done");
        }
        AppSettings.logMessage("A$00$_is_notrl");
        // Marks the frame started and resets the menus before opening registration details with
        // the command "aS".
        if (this.owner.settings.isUnused() && !this.owner.settings.isTrialExpired()) {
            this.owner.setStarted(true);
            this.owner.menuManager.resetMenus();
            AppSettings.logMessage("A$00$__create_notrlACT");
            final Action action2 = this.owner.menuCommands.getAction("MA_HLRGSDTLS");
            AppSettings.logMessage("A$00$__notrlACT_show");
            action2.actionPerformed(new ActionEvent(this, this.hashCode(), "aS"));
            AppSettings.logMessage("A$00$__notrlACT_done");
        }
        AppSettings.logMessage("A$00$_is_trl");
        // Fires the same action as the periodic check above, but only when the properties are not
        // dirty.
        if (!this.owner.properties.isDirty() && this.owner.settings.isUnused() && this.owner.settings.isTrialExpired()) {
            AppSettings.logMessage("A$00$__create_trlACT");
            final Action action3 = this.owner.menuCommands.getAction("MA_HAA");
            AppSettings.logMessage("A$00$__trlACT_show");
            action3.actionPerformed(new ActionEvent(this, this.hashCode(), ""));
            AppSettings.logMessage("A$00$__trlACT_done");
        }
        // The locked state takes precedence. In the activated-but-unlicensed branch, the frame is
        // marked started only when getDaysLeftUntilTrial() is negative, yet the registration
        // details open either way.
        if (this.owner.settings.isLocked()) {
            this.owner.setStarted(true);
            this.owner.menuManager.resetMenus();
            final Action action4;
            (action4 = this.owner.menuCommands.getAction("MA_HLRGSDTLS")).actionPerformed(new ActionEvent(this, this.hashCode(), "aS"));
        } else if (this.owner.settings.isActivated() && !this.owner.settings.isLicensed()) {
            if (this.owner.settings.getDaysLeftUntilTrial() < 0) {
                this.owner.setStarted(true);
                this.owner.menuManager.resetMenus();
            }
            final Action action5;
            (action5 = this.owner.menuCommands.getAction("MA_HLRGSDTLS")).actionPerformed(new ActionEvent(this, this.hashCode(), "aS"));
        }
        // With dirty properties, the browser dialog appears only when there is no licence key and
        // no key file and at least one of the two flags is set. After that the sample workbook,
        // the context help and MA_HCA always follow.
        if (this.owner.properties.isDirty()) {
            AppSettings.logMessage("A$00$_is_ftUSR");
            if (!this.owner.properties.hasLicenceKey() && !this.owner.properties.hasKeyFile() && (this.owner.properties.getBoolProperty("ap29.2") || this.owner.properties.getBoolProperty("ap29.3"))) {
                AppSettings.logMessage("A$00$__create_ftUSRTTR");
                final OpenBrowserDialog openBrowserDialog = new OpenBrowserDialog(this.owner.properties, this.owner);
                AppSettings.logMessage("A$00$__ftUSRTTR_show");
                openBrowserDialog.show();
                AppSettings.logMessage("A$00$__ftUSRTTR_done");
            }
            // The workbook manager is looked up under a fixed key and cast, so the value stored
            // there must be a WorkbookManager.
            final WorkbookManager workbookManager = (WorkbookManager) this.owner.properties.get("PROP_ADM_ADM");
            WorkbookFileActions.openSampleWorkbook(this.owner.properties, workbookManager);
            HelpWindow.setContextHelp(this.owner.properties, "wheretostart.html", HelpWindow.FALSE_VALUE);
            final Action action6;
            (action6 = this.owner.menuCommands.getAction("MA_HCA")).actionPerformed(new ActionEvent(this, this.hashCode(), ""));
        } else {
            // When the properties are not dirty, the startup file is opened through the frame's
            // dataManager instead of the sample workbook.
            AppSettings.logMessage("A$00$_is_notFT");
            if (this.owner.properties.isLocked()) {
                AppSettings.logMessage("A$00$_is_ftUPD");
                if (this.owner.properties.getBoolProperty("ap29.3")) {
                    AppSettings.logMessage("A$00$__create_ftUPMSG");
                    final OpenBrowserDialog openBrowserDialog2 = new OpenBrowserDialog(this.owner.properties, this.owner);
                    AppSettings.logMessage("A$00$__ftUPMSG_show");
                    openBrowserDialog2.show();
                    AppSettings.logMessage("A$00$__ftUPMSG_done");
                }
            }
            // The reminder action runs with the command "START" only for licence types of 5 or
            // above when ReminderDialog reports it is due.
            if (this.owner.properties.getLicenceType() >= 5 && ReminderDialog.isReminderDue(this.owner.properties)) {
                final Action action7;
                (action7 = this.owner.menuCommands.getAction("MA_CHKFRNWRLS")).actionPerformed(new ActionEvent(this, this.hashCode(), "START"));
            }
            AppSettings.logMessage("A$00$_is_tpODY");
            if (!this.owner.properties.isDirty() && TipOfTheDayDialog.isShowOnStartup(this.owner.properties)) {
                AppSettings.logMessage("A$00$__create_tpODY");
                final Action action8 = this.owner.menuCommands.getAction("MA_HTOTDA");
                AppSettings.logMessage("A$00$__tpODY_show");
                action8.actionPerformed(new ActionEvent(this, this.hashCode(), ""));
                AppSettings.logMessage("A$00$__tpODY_done");
            }
            AppSettings.logMessage("A$00$_opnLSTFLST");
            WorkbookFileActions.openStartupFile(this.owner.properties, this.owner.dataManager);
        }

        AppSettings.logMessage("A$00$_frmNONCRTCMP");
        // The about dialog comes after every startup branch. On macOS the frame is packed once
        // more afterwards.
        this.owner.showAboutDialog();
        if (AppSettings.isMac()) {
            AppSettings.logMessage("A$00$_pckFRM_mcOS2");
            this.owner.pack();
        }
        AppSettings.logMessage("A$00$_stAPP_00_Done");
    }
}
