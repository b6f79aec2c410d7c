/*
 * Swing action that closes the transaction dialog as accepted and marks it closed. It does nothing
 * while the dialog's canClose check fails.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class OkAction extends AbstractAction
{

	private TransactionEditDialog owner;

	OkAction(TransactionEditDialog owner)
	{

		this.owner = owner;
	}

	public final void actionPerformed(@SuppressWarnings("unused") ActionEvent event)
	{

		if (owner.canClose())
		{
			owner.setCancelled(false);
			owner.setDialogClosed(true);
			owner.dispose();
		}
	}
}
