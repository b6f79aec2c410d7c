/*
 * On any action, hands the password dialog a newly constructed PasswordHolder to load credentials
 * from.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WindowActionListener implements ActionListener
{
	private PasswordDialog window;

	WindowActionListener(PasswordDialog window)
	{
		this.window = window;
	}

	public final void actionPerformed(ActionEvent event)
	{
		window.loadCredentials(new PasswordHolder());
	}

}
