/*
 * Publishes the account at the lowest selected table row to the owner's selection holder, acting
 * only once a selection change has settled.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionFilterListener implements ListSelectionListener
		{
	private AccountPanel2 owner;

	SelectionFilterListener(AccountPanel2 owner)
	{
		this.owner = owner;
	}

	public final void valueChanged(ListSelectionEvent lse)
	{
		ListSelectionModel lsm;

		if (lse.getValueIsAdjusting())
			return;

		lsm = (ListSelectionModel)lse.getSource();

		// An empty selection clears the holder only when the table has no rows, so deselecting in
		// a populated table keeps the previous account.
		if (lsm.isSelectionEmpty())
		{
			if (owner.table.getRowCount() > 0)
				return;

			owner.selectionHolder.setAccount(null);
		}
		else
			owner.selectionHolder.setAccount(
				owner.table.getObjectAt(
					lsm.getMinSelectionIndex()));
	}
		}
