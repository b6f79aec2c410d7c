/*
 * Forwards every button action event to its target's onClick, ignoring the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonHandler implements ActionListener {
   private ClickTarget target;

   ButtonHandler(ClickTarget target) {
      this.target = target;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.target.onClick();
   }
}
