/*
 * Writes the owner's application data to its object pipe on a separate thread, then flushes,
 * swallowing any failure.
 */
package unnamed;

final class DataSaveThread
	extends Thread
{

	private WorkbookManager owner;

	DataSaveThread(WorkbookManager owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		try
		{
			owner.pipeObjectOut.writeObject(
				owner.appData);

			owner.pipeObjectOut.flush();
		}
		catch (Exception ignore)
		{
		}
	}

}
