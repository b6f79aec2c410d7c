/*
 * Observer that passes each notification's argument to its owner as the new statement, ignoring
 * which Observable sent it.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class StatementObserver implements Observer {
   private StatementHolder owner;

   StatementObserver(StatementHolder owner) {
      this.owner = owner;
   }

   @Override
   public final void update(Observable observable, Object statement) {
      this.owner.setStatement(statement);
   }
}
