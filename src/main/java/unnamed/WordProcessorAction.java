/*
 * Adds a wildcard to the panel stored under "PROP_WP_WP" in the context, doing nothing when none
 * is stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class WordProcessorAction extends ApplicationAction
{

	public final void actionPerformed(ActionEvent ae)
	{
		WildcardPanel panel;

		if ((panel = (WildcardPanel)context.get("PROP_WP_WP")) != null)
		{

			panel.addWildcard2();
		}
	}

}
