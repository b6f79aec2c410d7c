package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener that sets the count of its panel's counted item to one.
 */
final class PanelActionListener implements ActionListener {
	/** Reference to this object's panel. */
	private ViewModeToolBar owner;
	
	/**
	 * Creates an object that listens for action events.
	 * @param container the object to notify when an event occurs.
	 */
	PanelActionListener(ViewModeToolBar container) {
		owner = container;
	}
	
	/*
	 * Associates this listener's panel with the event.
	 * @param evt the event this listener reports. 
	 */
	public final void actionPerformed(ActionEvent evt) {
		if (owner.comparisonModel instanceof AbstractCountedItem)
			((AbstractCountedItem) owner.comparisonModel).setCount(1);
	}
}
