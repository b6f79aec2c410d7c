/*
 * Opens the coupon page through the helper stored under a settings key, doing nothing when none is
 * registered.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class OnlineShopAction
        extends ApplicationAction
{
  public final void actionPerformed(final ActionEvent e)
  {
    final CouponHelper shoEnableAction;

    if ((shoEnableAction = (CouponHelper) this.context.get("PROP_ONLNSHP")) != null)
    {
      shoEnableAction.openCouponPage();
    }
  }
}
