/*
 * Runnable that logs that it was invoked and formats the fe24 text from the app.0 bundle with one
 * argument. It then shows the result in an error dialog owned by the context's frame, passing the
 * frame's properties, progress dialog and the held InfoException.
 */
package unnamed;

final class VersionTaskRunnable implements Runnable {
    private InfoException task;

    private AppContext owner;

    VersionTaskRunnable(AppContext owner, InfoException task) {
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        AppSettings.logMessage("I$00$00$___jvVR_invoked");

        // Only the ap5.1 property is passed as an argument, so the fe24 template fills a single
        // placeholder.
        String message = owner.owner.properties.formatIdMessage("app.0",
                AppSettings.getAppProperty("fe24"), new String[]
                        {
                                AppSettings.getAppProperty("ap5.1")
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
