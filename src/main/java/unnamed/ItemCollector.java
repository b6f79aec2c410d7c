/*
 * Gathers added objects in an ArrayList, keeping their insertion order and any duplicates.
 */
package unnamed;

import java.util.ArrayList;

final class ItemCollector {
	ArrayList items = new ArrayList();
	
	public ItemCollector(final ColumnConfig columnConfig, final int row) {
	}
	
	public final void add(final Object obj) {
		items.add(obj);
	}
	
}
