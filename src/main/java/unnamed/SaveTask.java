/*
 * Runnable that logs its invocation and shows an error dialog over the owner frame for a
 * TextException2. The exception's own toString() text becomes the message's second parameter.
 */
package unnamed;

/**
 * SaveTask, shows the error dialog for a ReportSource of AppContext
 */

final class SaveTask implements Runnable {
    private TextException2 source;
    private AppContext context;

    SaveTask(AppContext arg, TextException2 e) {
        context = arg;
        source = e;
    }

    @Override
    public final void run() {
        AppSettings.logMessage("I$00$00$___abcSV_invoked");

        AppFrame fFrame = context.owner;
        AppSettings fProp = context.owner.properties;
        // The "app.0" message receives three parameters: the exception text placed between two
        // application property values.
        String fExMsg = fProp.formatIdMessage("app.0",
                AppSettings.getAppProperty("fe33"),
                new String[]{
                        AppSettings.getAppProperty("ap5.1"),
                        source.toString(),
                        AppSettings.getAppProperty("ap30.0")});
        TextException2 fExcp = source;
        boolean fEditable = true;
        AppSettings.getAppProperty("ap5");
        // SaveTask uses the same editable flag and mode 1 as PrintTask.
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
