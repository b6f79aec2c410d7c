/*
 * Exports the workbook through WorkbookFileActions with the inherited context and admin and the
 * "FF_T" argument.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class FilterAction extends ApplicationAction
{

	public final void actionPerformed(ActionEvent ae)
	{
		WorkbookFileActions.exportWorkbook(
			context, admin, "FF_T");

	}

}
