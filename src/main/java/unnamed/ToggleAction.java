/*
 * Swing action that flips a boolean flag each time it fires, then asks its chart owner to refresh.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class ToggleAction extends AbstractAction {
	boolean enabled = true;
	private ChartOwner owner;
	
	public ToggleAction(ChartOwner owner, String title, boolean selected) {
		super(title);
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent arg0) {
		// The flag starts true, so the first event sets it to false.
		enabled = !enabled;
		owner.refresh();
	}
}
