/*
 * Swing action that closes the transaction dialog as accepted, only when its canClose check
 * passes; it does not set the dialog-closed flag.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ApplyAction extends AbstractAction
{
	private TransactionEditDialog owner;

	ApplyAction(TransactionEditDialog owner)
	{

		this.owner = owner;
	}

	public final void actionPerformed(@SuppressWarnings("unused") ActionEvent event)
	{

		if (owner.canClose())
		{
			owner.setCancelled(false);
			owner.dispose();
		}
	}
}
