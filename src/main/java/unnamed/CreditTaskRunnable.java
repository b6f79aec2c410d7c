/*
 * Runnable that logs that it was invoked and builds a message from the app.0 bundle using the fe32
 * text with two property arguments. It then shows that message in an error dialog owned by the
 * context's frame, together with the frame's properties, progress dialog and the held task item.
 */
package unnamed;

final class CreditTaskRunnable implements Runnable {
    private SimpleNamedItem task;

    private AppContext owner;

    CreditTaskRunnable(AppContext owner, SimpleNamedItem task) {
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        AppSettings.logMessage("I$00$00$___abcCRP_invoked");

        // owner.owner is the frame that supplies the properties used for formatting and the
        // progress dialog passed on below; array entries fill the template's placeholders in
        // order.
        String message = owner.owner.properties.formatIdMessage("app.0",
                AppSettings.getAppProperty("fe32"), new String[]
                        {
                                AppSettings.getAppProperty("ap5.1"),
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
