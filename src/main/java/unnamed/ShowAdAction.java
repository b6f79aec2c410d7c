/*
 * Action that takes the ad dialog stored in the context under "PROP_AD_AD" and shows it.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ShowAdAction extends ApplicationAction {
  @Override
  public final void actionPerformed(ActionEvent event) {
    AdDialog dialog;
    (dialog = (AdDialog)this.context.get("PROP_AD_AD")).show();
  }
}
