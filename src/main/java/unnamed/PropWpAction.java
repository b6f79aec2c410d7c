/*
 * On each action event, fetches the WildcardPanel stored in the context under "PROP_WP_WP" and
 * calls editWildcard; does nothing when absent.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class PropWpAction extends ApplicationAction
{
	////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		WildcardPanel comp;

		comp = (WildcardPanel)context.get("PROP_WP_WP");

		if (comp != null)
		{
			comp.editWildcard();
		}
	}
}
