package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener method that invokes another object's listener method.
 */
final class DelegatingActionListener implements ActionListener {
	/** Reference to ViewModeToolBar object. */
	private ViewModeToolBar delegate;
	
	
	/**
	 * Wraps an ViewModeToolBar object with an ActionListener object.
	 * @param wrapped reference to the ViewModeToolBar object.
	 */
	DelegatingActionListener(ViewModeToolBar wrapped) {
		delegate = wrapped;
	}
	
	/*
	 * Passes the invocation to the delegate object.
	 * @param ev the event information that filters down to the delegate.
	 */
	public final void actionPerformed(ActionEvent ev) {
		delegate.onIncludeAllChanged();
	}
}
