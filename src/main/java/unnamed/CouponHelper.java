/*
 * Makes "buy now" buttons wired to the MA_HLDISCNT action of the MenuBuilder stored under
 * PROP_MS_AMS. It keeps each button so setButtonsVisible can show or hide all of them together.
 * buttonsVisible remembers the last setting, so a button made later starts in the same state.
 * openCouponPage opens the licence's vendor URL.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;

/**
 * Makes the "buy now" buttons, which open the shop page of the licence,
 * and shows or hides all of them at once.
 */
public final class CouponHelper {
    private AppSettings settings;
    private ArrayList buttons = new ArrayList();
    private boolean buttonsVisible = true;

    public CouponHelper(AppSettings settings) {
        this.settings = settings;
    }

    public final JButton createBuyNowButton() {
        JButton button = new JButton(AppSettings.getMessage("buy.now"), settings.loadButtonIcon("BuyNow16.gif"));
        button.addActionListener(((MenuBuilder) settings.get("PROP_MS_AMS")).getActions().getAction("MA_HLDISCNT"));
        button.setVisible(buttonsVisible);
        // Nothing in this class removes a button, so every button made stays referenced and is
        // toggled by setButtonsVisible.
        buttons.add(button);
        return button;
    }

    public final void setButtonsVisible(boolean visible) {
        buttonsVisible = visible;
        for (Iterator i = buttons.iterator(); i.hasNext(); ) {
            ((JButton) i.next()).setVisible(visible);
        }
    }

    public final void openCouponPage() {
        PostMessageBase.create(settings).showDefault(((LicenseManager) settings.get("PROP_LK_LK")).getVendorUrl());
    }
}
