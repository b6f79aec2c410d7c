/*
 * Dialog base that fills in the StatusSource help hooks. Both the help text and whether help
 * exists are looked up by the dialog's getDialogName value. The text comes from a static lookup
 * and the flag from this dialog's settings, and the default help flag is always
 * HelpWindow.TRUE_VALUE.
 */
package unnamed;

import java.awt.Dialog;
import java.awt.Frame;

public abstract class BaseDialog extends BaseDialog2 implements StatusSource {
    public BaseDialog(final AppSettings appSettings, final Frame frame, final String s) {
        super(appSettings, frame, s);
    }

    public BaseDialog(final AppSettings appSettings, final Dialog dialog, final String s) {
        super(appSettings, dialog, s);
    }

    @Override
    public final String getHelpText() {
        return AppSettings.getContextHelp(this.getDialogName());
    }

    @Override
    public final boolean hasHelp() {
        return settings.hasContextHelp(this.getDialogName());
    }

    @Override
    public final Boolean getDefaultHelpFlag() {
        return HelpWindow.TRUE_VALUE;
    }
}
