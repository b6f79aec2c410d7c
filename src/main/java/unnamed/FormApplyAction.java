package unnamed;

import java.awt.event.ActionEvent;

/**
 * An action that passes the admin object to the application frame.
 */
public final class FormApplyAction extends ApplicationAction {
	public final void actionPerformed(ActionEvent ev) {
		final AppFrame afFrame;
		if ((afFrame = (AppFrame) context.get("PROP_FRM_AF")) != null)
			afFrame.checkDataManager(admin);
	}
}
