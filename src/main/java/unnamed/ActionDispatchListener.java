/*
 * Forwards every action event to PasswordHolder.editCredentials with the settings and holder
 * captured at construction, ignoring the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDispatchListener
	implements ActionListener
{

	private AppSettings context;
	private PasswordHolder target;

	ActionDispatchListener(
		AppSettings context,
		PasswordHolder target)
	{
		this.context = context;
		this.target = target;
	}

	public final void actionPerformed(ActionEvent actionEvent)
	{
		PasswordHolder.editCredentials(
			context, target);
	}
}
