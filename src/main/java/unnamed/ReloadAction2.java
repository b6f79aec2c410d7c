/*
 * Adds a category to the category panel stored under PROP_CMP_CP, and does nothing when none is
 * registered.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ReloadAction2 extends ApplicationAction {

	@Override
	public final void actionPerformed(ActionEvent e) {

	    CategoryPanel2 catPanel = (CategoryPanel2) context.get("PROP_CMP_CP");
        if (catPanel != null)
            catPanel.addCategory();
        
	}
	
}
