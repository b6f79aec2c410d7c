/*
 * On an action, resets the toolbar's comparison model count to zero when that model is an
 * AbstractCountedItem; any other model, including null, is left alone.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowPanelAction implements ActionListener {
	private ViewModeToolBar toolBar;
	
	ShowPanelAction(final ViewModeToolBar toolBar) {
		this.toolBar = toolBar;
	}

	public final void actionPerformed(final ActionEvent evt) {
		if (toolBar.comparisonModel instanceof AbstractCountedItem) {
			((AbstractCountedItem)toolBar.comparisonModel).setCount(0);
		}
	}

}
