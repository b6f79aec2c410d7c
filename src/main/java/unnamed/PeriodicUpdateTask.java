/*
 * Timer task that, when run, exits the application through WorkbookFileActions with status 0.
 */
package unnamed;

import java.util.TimerTask;

final class PeriodicUpdateTask extends TimerTask
	{
		private AppSettings context;

		PeriodicUpdateTask(AppSettings context)
		{

			super();

			this.context = context;
		}

		public final void run()
		{

			WorkbookFileActions.exitApplication(context, 0);

		}
	}
