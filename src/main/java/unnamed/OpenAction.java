package unnamed;

import java.awt.event.ActionEvent;

/**
 * An action that runs the workbook file command "FF_O".
 */
public final class OpenAction extends ApplicationAction {
	public final void actionPerformed(ActionEvent ev) {
		WorkbookFileActions.saveWorkbook(context, admin, "FF_O");
	}
}
