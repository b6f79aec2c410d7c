/*
 * Runnable that logs that it was invoked and formats the fe30 text from the app.0 bundle with
 * three arguments. It then shows the result in an error dialog owned by the context's frame,
 * passing the frame's properties, progress dialog and the held LabeledItem.
 */
package unnamed;

final class ExceptionTaskRunnable implements Runnable {
    private LabeledItem task;

    private AppContext owner;

    ExceptionTaskRunnable(AppContext owner, LabeledItem task) {
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        AppSettings.logMessage("I$00$00$___abcEXC_invoked");

        // The middle argument looks up an app.0 message whose id is the task's label, so the
        // dialog text depends on that label matching an existing message id.
        String message = owner.owner.properties.formatIdMessage("app.0",
                AppSettings.getAppProperty("fe30"), new String[]
                        {
                                AppSettings.getAppProperty("ap5.1"),
                                AppSettings.getMessageById("app.0",
                                        task.getLabel()),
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
