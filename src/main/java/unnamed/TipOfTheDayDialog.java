/*
 * One-page wizard dialog that cycles through tip messages. The constructor reads messages "tip.0",
 * "tip.1" and so on until the first missing or empty one, and restores the last shown index from
 * the "app.19" settings. Showing the dialog advances to the next tip, and the previous and next
 * buttons step backward or forward with wraparound; each move stores the new index so the next
 * opening continues from there. A checkbox in the button bar reflects the on-startup setting read
 * by isShowOnStartup.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class TipOfTheDayDialog extends WizardDialog
{
    @Override
    public final String getDialogName() {
        return "app.19";
    }

    /**
     * Header style text prepended to each tip before it reaches the tip panel.
     */
    private static String resourcePrefix = GuiUtils.getHeaderStyle();
    private int tipIndex;
    private Object tips[];
    private TipOfTheDayPanel tipPanel;

    public TipOfTheDayDialog(AppSettings context, Frame frame)
    {
        super(context, frame);
        ArrayList list = new ArrayList();


        // Stops at the first gap, so a tip numbered after a missing one is never loaded.
        for (int i = 0; ; i++)
        {
            String s;
            if (((s = AppSettings.getMessage(s = "tip." + i)) == null || "".equals(s)) || s.length() == 0)
            {
                break;
            }
            list.add(i, s);
        }

        tips = list.toArray();
        if (tips.length == 0)
        {
            System.err.println("No Tips of the Day Available");
        }
        // Holds the index last shown; show() advances from it before display.
        tipIndex = this.settings.getIntIdProperty("app.19", "last.number");
        pageCount = 1;
        showPreviousNextButtons = true;
        finishLabel = AppSettings.getMessage("Close");
        showTopPanel = false;
        showStepCount = false;
        showBottomPanel = false;
        hasFinalPage = false;
        showStepButtons = false;
        showCancelButton = false;
        setBackground(Color.white);
        buildLayout();
    }

    @Override
    protected final void buildButtonPanel()
    {
        JCheckBox jcheckbox = new JCheckBox("Show tips on startup");
        jcheckbox.setSelected(isShowOnStartup(settings));
        jcheckbox.setBorder(
                new EmptyBorder(0, 0, 0, 10)
        );
        jcheckbox.addActionListener(
                new CheckBoxListener(this, jcheckbox)
        );
        buttonBar = new JPanel();
        buttonBar.add(jcheckbox);
        buttonBar.add(previousStepButton);
        buttonBar.add(nextStepButton);
        buttonBar.add(hiddenButton);
        buttonBar.add(finishButton);
        southPanel.add(buttonBar);
    }

    @Override
    public final void show()
    {
        // Advances before display, so each opening shows the tip after the one stored; with 3 tips
        // and a stored index of 2 it wraps to 0.
        advanceTip();
        previousStepButton.setVisible(true);
        nextStepButton.setVisible(true);
        finishButton.setVisible(true);
        super.show();
    }

    /**
     * Minimum and maximum both equal the preferred size, keeping the dialog at one size.
     */
    @Override
    public final Dimension getMinimumSize()
    {
        return getPreferredSize();
    }

    @Override
    public final Dimension getMaximumSize()
    {
        return getPreferredSize();
    }

    @Override
    public final void buildLayout()
    {
        super.buildLayout();
        cardPanel.setBorder(
                new EmptyBorder(0, 0, 0, 0)
        );
    }

    private void showFirstPage()
    {
        tipPanel.setTipText(resourcePrefix + tips[tipIndex]);
    }

    private void advanceTip()
    {
        // Wraps to 0 after the last tip.
        if (tipIndex >= tips.length - 1)
        {
            tipIndex = 0;
        }
        else
        {
            tipIndex++;
        }
        settings.setIdPropertyString("app.19", "last.number", String.valueOf(tipIndex));
        showFirstPage();
    }

    /**
     * Left empty so the wizard's step logic does not change the buttons, which show() makes
     * visible.
     */
    @Override
    protected final void updateButtonStates(int i)
    {
    }

    @Override
    protected final void goBack()
    {
        // Stepping back from the first tip wraps to the last.
        if (tipIndex == 0)
        {
            tipIndex = tips.length - 1;
        }
        else
        {
            tipIndex--;
        }
        settings.setIdPropertyString("app.19", "last.number", String.valueOf(tipIndex));
        showFirstPage();
    }

    @Override
    protected final void goForward()
    {
        advanceTip();
    }

    @Override
    protected final void createSteps()
    {
        title = AppSettings.getMessageById("app.19", "dialog.title");
        tipPanel = new TipOfTheDayPanel(settings, this);
        pages[0] = tipPanel;
    }

    public static boolean isShowOnStartup(AppSettings context)
    {
        return context.isTrueIdProperty("app.19", "on.start.up");
    }

    public final void setShowOnStartup(boolean show)
    {
        settings.setIdBoolProperty("app.19", "on.start.up", show);
    }

    @Override
    protected final void askCancel()
    {
        // Closes at once, with no confirmation step.
        closeWizard();
    }


}
