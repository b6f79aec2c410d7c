package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearFilterListener implements ActionListener
{
	private FilterPanel owner;

	ClearFilterListener(FilterPanel owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent unused)
	{
			owner.filter.selectIndex(0);
	}
}
