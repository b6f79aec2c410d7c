/*
 * Closes the progress dialog after its worker thread has ended: it stops the poll timer and, in
 * states 2 and 3, first shows a localized warning.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

final class StopSessionAction extends AbstractAction
{

	private ProgressDialog frame;

	StopSessionAction(ProgressDialog frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent event)
	{

		if (frame.worker.isAlive())
			return;

		// Setting finished below makes the rest run at most once; later events return here.
		if (frame.finished)
			return;

		frame.finished = true;

		frame.pollTimer.stop();

		// State 4 returns before dispose, so the dialog stays open with no message.
		if (frame.getState() == 4)
			return;


		if (frame.getState() == 2)
			JOptionPane.showMessageDialog(
				frame,
				GuiUtils.getHeaderStyle() +
					AppSettings.getMessageById(
						"app.25",
						"ab"),
				AppSettings.getMessageById(
					"app.25",
					"ac"),
				JOptionPane.WARNING_MESSAGE);

		if (frame.getState() == 3)
			JOptionPane.showMessageDialog(
				frame,
				GuiUtils.getHeaderStyle() +
					AppSettings.getMessageById(
						"app.25",
						"ad"),
				AppSettings.getMessageById(
					"app.25",
					"ae"),
				JOptionPane.WARNING_MESSAGE);

		frame.dispose();

	}
}
