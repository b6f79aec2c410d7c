/*
 * Action that, when fired, reads the help text and default help flag from its source at that
 * moment and passes both to the settings' triggerHelpAction.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DelegatingAction4 extends AbstractAction {
   private StatusSource source;
   private AppSettings handler;

   DelegatingAction4(AppSettings handler, StatusSource source) {
      this.handler = handler;
      this.source = source;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.handler.triggerHelpAction(this.source.getHelpText(), this.source.getDefaultHelpFlag());
   }
}
