/*
 * Maps names to ObservableValue objects. Registering a name again replaces the earlier value, and
 * looking up an unknown name returns null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class KeyedRegistry {
   private Map entries = new HashMap();

   public final void register(String name, ObservableValue value) {
      this.entries.put(name, value);
   }

   public final ObservableValue lookup(String name) {
      return (ObservableValue)this.entries.get(name);
   }
}
