/*
 * Builds a notice about a given number of matched transactions and shows it in a
 * DoNotShowAgainDialog. Unless that dialog is cancelled, it then fires the APA_CAMA action taken
 * from the menu builder's action manager. The panel and count are stored at construction and used
 * only when run() is called.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * when run this task tells the user about the matched transactions and
 * runs the APA_CAMA action unless the dialog was cancelled
 */
final class MatchPromptTask implements Runnable {
    private int count;

    private TransactionPanel owner;

    MatchPromptTask(TransactionPanel owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    /**
     * display the prompt
     */
    @Override
    public final void run() {
        // The singular message is used only when the count is exactly 1, so both 0 and 2 take the
        // plural text; for 3 the result is "3 " followed by the plural message.
        String plural = ""
                + count
                + " "
                + (count == 1 ? AppSettings.getMessageById(
                        "bank.5", "prompt.match.single") : AppSettings
                        .getMessageById("bank.5", "prompt.match.plural"));
        String info = owner.context
                .formatIdMessage(
                "bank.5", "prompt.intro.txt",
                new String[] { plural });
        DoNotShowAgainDialog dialog = new DoNotShowAgainDialog(
                owner.context, "bank.5", info);
        dialog.show();
        // A cancelled dialog ends the task before the menu builder is looked up, so no action
        // runs.
        if (dialog.isCancelled()) {
            return;
        }
        
        // perform the action
        MenuBuilder menuBuilder = (MenuBuilder) owner.context
                .getRequiredValue("HMPD.atmtch.dfOk",
                        "PROP_MS_AMS");
        ActionManager actionManager = menuBuilder
                .getActions();
        Action action = actionManager.getAction("APA_CAMA");
        // The event uses this task as its source and its hash code as the event id.
        action.actionPerformed(new ActionEvent(this, hashCode(), ""));
    }
}
