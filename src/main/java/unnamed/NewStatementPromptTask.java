/*
 * Shows the new-statement prompt for its StatementPanel when the don't-show-again setting still
 * allows it, and unless the user cancels, runs the menu action registered as "APA_VTA".
 */
package unnamed;

import java.awt.event.ActionEvent;

final class NewStatementPromptTask
    implements Runnable
{

    private StatementPanel owner;

    NewStatementPromptTask(StatementPanel panel)
    {
        this.owner = panel;
    }

    @Override
    public final void run()
    {
        // The same id and prefix pair is used for the check and for the dialog, so the user's
        // choice in the dialog governs later checks.
        if (DoNotShowAgainDialog.shouldShowPrompt(
                owner.context,
                "bank.14",
                "new.statement."
                )
                )
        {
            DoNotShowAgainDialog prompt =
                    new DoNotShowAgainDialog(
                            owner.context,
                            "bank.14",
                            "new.statement.",
                            AppSettings.getMessageById("bank.14", "new.statement." + "prompt.intro.txt")
                    );
            prompt.show();
            if (!prompt.isCancelled())
            {
                ActionManager actions = ((MenuBuilder) owner.context.getRequiredValue(
                        "SP.nwSttmnt.hmpd",
                        "PROP_MS_AMS")
                ).getActions();
                actions.getAction("APA_VTA").actionPerformed(
                        new ActionEvent(this, this.hashCode(), "")
                );
            }
        }
    }

}
