/*
 * Start-up dialog with four checkboxes, all checked by default, for showing user options, the tip
 * of the day, the sample workbook and help. Continue and cancel are wired to the base dialog's
 * accept and close actions; on accept, closeIfAllowed disposes the dialog and then carries out
 * each checked item in a fixed order, mostly through actions from the ActionManager. setStartMode
 * sets modality: "START" makes the dialog non-modal, any other value modal. In "START" mode
 * validateInput also shows a note about opening the dialog from the menu.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public final class TipsOptionsDialog extends AbstractDialog
{
    @Override
    public final String getDialogName() {
        return "app.22";
    }

    private JCheckBox tipsCheck;
    private JCheckBox userOptionsCheck;
    private JCheckBox sampleCheck;
    private JCheckBox helpCheck;
    private FormPanel2 optionsPanel;
    private ActionManager actionManager;
    private String startMode;

    public TipsOptionsDialog(AppSettings context, Frame frame)
    {
        super(context, frame, AppSettings.getMessageById("app.22", "title"));
        tipsCheck = new JCheckBox();
        userOptionsCheck = new JCheckBox();
        sampleCheck = new JCheckBox();
        helpCheck = new JCheckBox();
        optionsPanel = new FormPanel2();
        // Looked up once here; closeIfAllowed later fires its actions by key.
        actionManager = ((MenuBuilder) context.getRequiredValue("GtStG.cnstr", "PROP_MS_AMS")).getActions();
        setModal(true);
        setResizable(false);
        JLabel jlabel;
        (
                jlabel = new JLabel()
        ).setText(
                GuiUtils.getHeaderStyle() + AppSettings.getMessageById("app.22", "intro.txt")
        );
        jlabel.setBorder(
                new EmptyBorder(3, 3, 10, 3)
        );
        // All four options start checked, so accepting without changes runs every step.
        tipsCheck.setSelected(true);
        tipsCheck.setBackground(Color.white);
        userOptionsCheck.setSelected(true);
        userOptionsCheck.setBackground(Color.white);
        sampleCheck.setSelected(true);
        sampleCheck.setBackground(Color.white);
        helpCheck.setSelected(true);
        helpCheck.setBackground(Color.white);
        optionsPanel.setBackground(Color.white);
        addRowWithAnchor(optionsPanel, "app.22", "display.user.options", userOptionsCheck, 0);
        addRowWithAnchor(optionsPanel, "app.22", "display.tip.of.the.day", tipsCheck, 0);
        addRowWithAnchor(optionsPanel, "app.22", "open.sample", sampleCheck, 0);
        addRowWithAnchor(optionsPanel, "app.22", "display.help", helpCheck, 0);
        JPanel jpanel;
        (
                jpanel = new JPanel(new BorderLayout())
        ).setBackground(Color.white);
        jpanel.add(BorderLayout.NORTH, jlabel);
        jpanel.add(BorderLayout.CENTER, optionsPanel);
        jpanel.setBorder(
                new CompoundBorder(
                        BorderFactory.createEtchedBorder(),
                        new EmptyBorder(10, 10, 10, 10)
                )
        );
        setContentPane(jpanel);
        JButton continueButton = this.settings.createButton(10);
        JButton cancelButton = this.settings.createButton(1);
        // Continue goes through acceptAction and cancel through closeAction, both inherited from
        // the base dialog.
        continueButton.addActionListener(acceptAction);
        cancelButton.addActionListener(closeAction);
        buttonPanel.add(continueButton);
        buttonPanel.add(cancelButton);
    }

    public final void setStartMode(String s)
    {
        // Kept for validateInput, which checks it when the user accepts.
        startMode = s;
        if ("START".equals(s))
        {
            setModal(false);
        }
        else
        {
            setModal(true);
        }
    }

    @Override
    protected final void validateInput()
    {
        // In START mode the menu hint is shown before normal validation goes on.
        if ("START".equals(startMode))
        {
            JOptionPane.showMessageDialog(
                    (AppFrame) settings.get("PROP_FRM_AF"),
                    GuiUtils.getHeaderStyle() +
                            AppSettings.getMessageById("app.22", "dlg.run.from.menu"),
                    AppSettings.getMessageById("app.22", "dlg.run.from.menu.title"),
                    JOptionPane.INFORMATION_MESSAGE
            );
        }
        super.validateInput();
    }

    @Override
    protected final void closeIfAllowed() {
        // Marked not cancelled and disposed before the chosen steps run, so the dialog is already
        // gone when they start.
        setCancelled(false);
        dispose();
        // Steps run in a fixed order: user options (MA_VOA), tips (MA_HTOTDA), sample workbook,
        // then help; each depends only on its own box.
        if(userOptionsCheck.isSelected())
        {
            Action action;
            (action = actionManager.getAction("MA_VOA")).actionPerformed(
                    new ActionEvent(this, hashCode(), "")
            );
        }

        if(tipsCheck.isSelected())
        {
            Action action;
            (action = actionManager.getAction("MA_HTOTDA")).actionPerformed(
                    new ActionEvent(this, hashCode(), "")
            );
        }

        if(sampleCheck.isSelected())
        {
            WorkbookManager adm =  (WorkbookManager)this.settings.get("PROP_ADM_ADM");
            WorkbookFileActions.openSampleWorkbook(settings, adm);
        }

        if(helpCheck.isSelected())
        {
            // The context help page is set first, so it is in place when MA_HCA runs.
            HelpWindow.setContextHelp(this.settings, "wheretostart.html", HelpWindow.FALSE_VALUE);
            Action action;
            (
                    action = actionManager.getAction("MA_HCA")
            ).actionPerformed(
                    new ActionEvent(this, hashCode(), "")
            );
        }
    }

}
