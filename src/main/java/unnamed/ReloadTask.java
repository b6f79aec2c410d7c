/*
 * Runnable that logs its invocation and shows an error dialog over the owner frame for a
 * DataException. The message is built from id "app.0", and its second parameter is the settings'
 * expiry date in display format.
 */
package unnamed;

/**
 * ReloadTask, shows the error dialog for a TimeoutException of AppContext
 */

final class ReloadTask implements Runnable {
    private DataException exception;
    private AppContext context;
    ReloadTask (AppContext arg, DataException e) {
        context = arg;
        exception = e;
    }

    @Override
    public final void run () {
        AppSettings.logMessage("I$00$00$___abcEXP_invoked");

        AppFrame fFrame = context.owner;
        AppSettings fProp = context.owner.properties;
        String fExMsg = fProp.formatIdMessage("app.0",
                AppSettings.getAppProperty("fe25"),
                new String[] { AppSettings.getAppProperty("ap5.1"),
                               AppSettings.formatDisplayDate(
                                   context.owner.settings.getExpiryDate())});
        DataException fExcp = exception;
        // Unlike PrintTask and SaveTask, this task shows the dialog with fEditable false and mode
        // 2.
        boolean fEditable = false;
        AppSettings.getAppProperty("ap5");
        int fMode = 2;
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
