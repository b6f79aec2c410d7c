/*
 * Runnable that logs that it was invoked and formats the fe34 text from the app.0 bundle. It then
 * shows the result in an error dialog owned by the context's frame, passing the frame's
 * properties, progress dialog and the held AccountPanel.
 */
package unnamed;

final class UserDirTaskRunnable implements Runnable {
    private AccountPanel task;

    private AppContext owner;

    UserDirTaskRunnable(AppContext owner, AccountPanel task) {
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        AppSettings.logMessage("I$00$00$___usrDR_invoked");

        // The middle argument is the user.home system property, so the message includes the path
        // of the current user's home directory.
        String message = owner.owner.properties.formatIdMessage("app.0",
                AppSettings.getAppProperty("fe34"), new String[]
                        {
                                AppSettings.getAppProperty("ap5.1"),
                                System.getProperty("user.home"),
                                AppSettings.getAppProperty("ap30.0")
                        });
        AppSettings.getAppProperty("ap5");

        ErrorDialogs.showErrorDialog(
                owner.owner,
                owner.owner.properties,
                message,
                task,
                true,
                owner.owner.progressDialog,
                1);
    }
}
