/*
 * Item listener on the account type combo that sets the balance sign combo and its enabled state
 * from the newly selected AccountType.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SignFilterListener implements ItemListener {
    private AccountDialog filter;

    SignFilterListener(AccountDialog dialog) {
        this.filter = dialog;
    }

    public final void itemStateChanged(final ItemEvent itemEvent) {
        // 1 is ItemEvent.SELECTED; the matching deselect event of a change is ignored.
        if (itemEvent.getStateChange() == 1) {
            AccountType selectedItem;
            // With no type selected, the sign falls back to "Positive Numbers" and stays editable.
            if ((selectedItem = (AccountType) this.filter.accountTypeCombo.getSelectedItem()) == null) {
                this.filter.balanceSignCombo.setSelectedItem("Positive Numbers");
                this.filter.setSignEnabled(true);
                return;
            }
            // A type that displays positive balances selects "Positive Numbers"; any other type
            // selects "Negative Numbers". Editability then follows the type's isSignEnabled.
            if (selectedItem.isDisplayPositiveBalances()) {
                this.filter.balanceSignCombo.setSelectedItem("Positive Numbers");
            } else {
                this.filter.balanceSignCombo.setSelectedItem("Negative Numbers");
            }
            this.filter.setSignEnabled(selectedItem.isSignEnabled());
        }
    }
}
