/*
 * Button listener that resets the owner panel's statement view to section 0 whenever it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearFilterListener implements ActionListener
{
	private YearlyTotalsPanel owner;

	ClearFilterListener(YearlyTotalsPanel owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent unused)
	{
			owner.statementView.setSection(0);
	}
}
