/*
 * Runnable that logs that it was invoked and formats the fe29 text from the app.0 bundle. It then
 * shows the result in an error dialog owned by the context's frame, passing the frame's
 * properties, progress dialog and the held WarningException.
 */
package unnamed;

final class ExportTaskRunnable implements Runnable {
    private WarningException task;

    private AppContext owner;

    ExportTaskRunnable(AppContext owner, WarningException task) {
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        AppSettings.logMessage("I$00$00$___abcMS_invoked");

        // Three arguments fill the template in order, with the ap20 property as the middle one.
        String message = owner.owner.properties.formatIdMessage("app.0",
                AppSettings.getAppProperty("fe29"), new String[]
                        {
                                AppSettings.getAppProperty("ap5.1"),
                                AppSettings.getAppProperty("ap20"),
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
