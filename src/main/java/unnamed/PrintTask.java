/*
 * Runnable that logs its invocation and then shows an error dialog over the owner frame for a
 * DefaultText. The dialog message is formatted from id "app.0" and several application properties.
 */
package unnamed;

/**
 * PrintTask, shows the error dialog for a DefaultText of AppContext
 */

final class PrintTask implements Runnable {
    private DefaultText text;
    private AppContext context;

    PrintTask(AppContext arg, DefaultText e) {
        context = arg;
        text = e;
    }

    @Override
    public final void run() {
        AppSettings.logMessage("I$00$00$___jrFL_invoked");

        AppFrame fFrame = context.owner;
        AppSettings fProp = context.owner.properties;
        // The second array element joins two property values with " or ", so the message receives
        // three parameters.
        String fExMsg = fProp.formatIdMessage("app.0",
                AppSettings.getAppProperty("fe26"),
                new String[]{AppSettings.getAppProperty("ap5.1"),
                        AppSettings.getAppProperty("ap3") + " or " +
                                AppSettings.getAppProperty("ap3.1"),
                        AppSettings.getAppProperty("ap30.0")});
        DefaultText fExcp = text;
        boolean fEditable = true;
        AppSettings.getAppProperty("ap5");
        // PrintTask shows the dialog with fEditable true and mode 1, whereas ReloadTask passes
        // false and mode 2 to the same call.
        int fMode = 1;
        ErrorDialogs.showErrorDialog(fFrame,
                fProp,
                fExMsg,
                fExcp,
                fEditable,
                context.owner.progressDialog,
                fMode
        );
    }

}
