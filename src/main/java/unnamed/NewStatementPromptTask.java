package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.Action;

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
        if (DoNotShowAgainDialog.shouldShowPrompt(
                owner.context,
                "bank.14",
                "new.statement."
                )
                )
        {
            String s1;
            DoNotShowAgainDialog donotshowagaindialog =
                    new DoNotShowAgainDialog(
                            owner.context,
                            "bank.14",
                            "new.statement.",
                            s1=AppSettings.getMessageById("bank.14", "new.statement." + "prompt.intro.txt")
                    );
            donotshowagaindialog.show();
            if (!donotshowagaindialog.isAccepted())
            {
                Action action;
                ActionManager actionmanager = ((MenuBuilder) owner.context.getRequiredValue(
                        "SP.nwSttmnt.hmpd",
                        (Object) "PROP_MS_AMS")
                ).getActions();
                (
                        action = actionmanager.getAction("APA_VTA")
                ).actionPerformed(
                        new ActionEvent(this, this.hashCode(), "")
                );
            }
        }
    }

}
