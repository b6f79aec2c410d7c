/*
 * Builds the wizard once, in buildLayout(). There the buttons are wired to listener classes, and a
 * card panel gets one page per step keyed "1" to pageCount. A step list and an optional help panel
 * are added too. createSteps() fills the pages array, and any slot it leaves null gets a
 * NoOpPanel. Every page change goes through showPage(), which updates currentPage, lastPage, the
 * visible card, the bold step label, the buttons and the title. The cancelled flag starts true,
 * and in this class only abort() clears it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Base class of the wizards: pages shown one at a time in a card layout,
 * counted from 1, with Back, Next, Finish and Cancel buttons.
 * Subclasses switch off the parts they do not show, then call buildLayout().
 */
public abstract class WizardDialog extends BaseDialog2 {
    /**
     * Slot i holds page i + 1, because pages are counted from 1.
     */
    protected BaseGridPanel[] pages;
    /**
     * Sizes pages, stepLabels and the step grid, so a subclass must set it before buildLayout().
     */
    protected int pageCount = 1;
    protected int currentPage = 1;
    /** the furthest page shown so far */
    protected int lastPage = 1;
    /** 0: header above the pages, 1: header in the middle and the pages below it */
    protected int layoutStyle = 0;
    protected String title = "";
    /**
     * When not null, replaces the default text of the Finish button; cancelButtonText does the
     * same for Cancel.
     */
    protected String finishLabel;
    protected String cancelButtonText;
    protected JPanel headerPanel;
    protected JPanel cardPanel;
    protected JPanel southPanel;
    protected JPanel buttonBar;
    protected JButton previousStepButton;
    protected JButton nextStepButton;
    protected JButton finishButton;
    protected JButton cancelButton;
    /** a spacer the subclasses may show */
    protected JButton hiddenButton;
    /**
     * Most switches are read only in buildLayout(), so they take effect only when set before it.
     * showStepCount, hasFinalPage, showFinishButton and showPreviousNextButtons are read again on
     * every page change.
     */
    protected boolean showTopPanel = true;
    protected boolean showStepCount = true;
    protected boolean showBottomPanel = true;
    protected boolean hasFinalPage = true;
    protected boolean showHelpButton = true;
    protected boolean showStepButtons = true;
    protected boolean showPreviousNextButtons = true;
    protected boolean showCancelButton = true;
    protected boolean showFinishButton = true;
    protected boolean showExtra = true;
    protected boolean showHeaderPanel = true;
    /**
     * Read through isCancelled() once the modal wizard has closed.
     */
    private boolean cancelled = true;
    /**
     * Read and written through getMessage() and setMessage(), which fires "BEAN_WD_WS".
     */
    private String message = "";
    private JLabel[] stepLabels;

    public WizardDialog(AppSettings settings, Frame frame) {
        super(settings, frame, "");
        // Modal, so showing the wizard blocks the caller until the wizard is disposed.
        setModal(true);
    }

    public void buildLayout() {
        previousStepButton = settings.createButton(6);
        previousStepButton.addActionListener(new PrimaryActionListener(this));
        nextStepButton = settings.createButton(7);
        nextStepButton.addActionListener(new TertiaryActionListener(this));
        finishButton = settings.createButton(11);
        if (finishLabel != null) {
            finishButton.setText(finishLabel);
        }
        finishButton.addActionListener(new InvokeAction(this));
        cancelButton = settings.createButton(1);
        if (cancelButtonText != null) {
            cancelButton.setText(cancelButtonText);
        }
        cancelButton.addActionListener(new SecondaryActionListener(this));
        hiddenButton = new JButton();
        hiddenButton.setVisible(false);
        // Finish is left alone here; refreshFinishButton() sets its visibility on every page
        // change.
        previousStepButton.setVisible(showPreviousNextButtons);
        nextStepButton.setVisible(showPreviousNextButtons);
        cancelButton.setVisible(showCancelButton);

        headerPanel = new JPanel(new BorderLayout());
        cardPanel = new JPanel(new CardLayout());
        southPanel = new JPanel(new BorderLayout());
        // buildButtonPanel() adds to southPanel, so it must run after southPanel is created;
        // subclasses may override it.
        buildButtonPanel();
        if (showBottomPanel) {
            HelpPanel helpPanel = new HelpPanel(this);
            // Width 0 leaves the width to the layout, and the help panel is given 70 pixels of
            // height.
            helpPanel.setPreferredSize(new Dimension(0, 70));
            helpPanel.buildContent();
            southPanel.add(helpPanel, BorderLayout.NORTH);
        }

        // pages is created empty just before createSteps(). createSteps() must not change
        // pageCount, because the loop below reuses it to index pages.
        pages = new BaseGridPanel[pageCount];
        createSteps();
        JPanel stepPanel = new JPanel(new GridLayout(pageCount, 1));
        stepLabels = new JLabel[pageCount];
        for (int i = 0; i < pageCount; i++) {
            if (pages[i] == null) {
                pages[i] = new NoOpPanel(this, this);
            }
            pages[i].buildContent();
            // Card names are the 1-based page numbers as strings, such as "3" for pages[2], which
            // matches how showPage() picks a card.
            cardPanel.add(pages[i], String.valueOf(i + 1));
            stepPanel.add(stepLabels[i] = new JLabel("Step " + (i + 1)));
        }
        stepPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        JPanel body = new JPanel(new BorderLayout());
        if (showTopPanel) {
            // With layoutStyle 1 the header takes the centre and the cards go south, but only
            // while the header is shown; otherwise the cards take the centre.
            body.add(headerPanel, layoutStyle == 1 ? BorderLayout.CENTER : BorderLayout.NORTH);
        }
        body.add(cardPanel, layoutStyle == 1 && showTopPanel ? BorderLayout.SOUTH : BorderLayout.CENTER);
        JPanel content = new JPanel(new BorderLayout());
        content.add(body, BorderLayout.CENTER);
        if (showStepButtons) {
            content.add(stepPanel, BorderLayout.WEST);
        }
        content.add(southPanel, BorderLayout.SOUTH);
        setContentPane(content);
        // Opening on page 1 also sets the step labels, the buttons and the title.
        showPage(1);
    }

    protected void buildButtonPanel() {
        buttonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonBar.add(hiddenButton);
        buttonBar.add(previousStepButton);
        buttonBar.add(nextStepButton);
        buttonBar.add(finishButton);
        buttonBar.add(cancelButton);
        southPanel.add(buttonBar);
    }

    protected abstract void createSteps();

    protected abstract void askCancel();

    /**
     * Whether cancelling closes the wizard is left to the subclass's askCancel().
     */
    protected final void cancel() {
        askCancel();
    }

    protected void confirmAction(String question) {
        // The wizard closes as cancelled only when confirm() returns true.
        if (confirm(this, getTitle(), question)) {
            closeWizard();
        }
    }

    protected void closeWizard() {
        setAccepted(false);
        dispose();
    }

    /** Finish */
    protected void abort() {
        setAccepted(true);
        dispose();
    }

    protected void setAccepted(boolean accepted) {
        cancelled = !accepted;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    protected void validateInput() {
        // Validation here goes to cancel(), and so to the subclass's askCancel().
        cancel();
    }

    protected void goForward() {
        // Next stops at pageCount; with 3 pages, going forward from page 3 stays on page 3.
        if (hasNextPage(currentPage)) {
            showPage(currentPage + 1);
        }
    }

    protected void goBack() {
        if (currentPage > 1) {
            showPage(currentPage - 1);
        }
    }

    private void showPage(int page) {
        currentPage = page;
        // lastPage only grows, so going back never lowers it.
        lastPage = Math.max(lastPage, page);
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, String.valueOf(page));
        for (int i = 0; i < stepLabels.length; i++) {
            // deriveFont(int) changes only the style, so label i (page i + 1) is bold on its own
            // page and plain on the others.
            stepLabels[i].setFont(stepLabels[i].getFont().deriveFont(i + 1 == page ? Font.BOLD : Font.PLAIN));
        }
        updateButtonStates(page);
        updateTitle();
    }

    protected boolean hasNextPage(int page) {
        return page < pageCount;
    }

    /** Finish is possible on the final page, or once every page has been shown when there is none. */
    protected boolean isReadyToFinish() {
        // With hasFinalPage set and 4 pages, Finish works only on page 4. Without it, once page 4
        // has been reached, Finish stays enabled even after going back to page 2.
        return hasFinalPage ? currentPage == pageCount : lastPage == pageCount;
    }

    protected void updateButtonStates(int page) {
        previousStepButton.setEnabled(page > 1);
        refreshNextButton();
        refreshFinishButton();
    }

    public final void refreshNextButton() {
        nextStepButton.setEnabled(hasNextPage(currentPage));
        if (!showFinishButton) {
            // Without a separate Finish button, Next is hidden on the last page, where Finish then
            // appears.
            nextStepButton.setVisible(showPreviousNextButtons && currentPage < pageCount);
        }
    }

    public final void refreshFinishButton() {
        finishButton.setEnabled(isReadyToFinish());
        // Finish is visible on every page when showFinishButton is true, and otherwise only on the
        // last page.
        finishButton.setVisible(showFinishButton || currentPage == pageCount);
    }

    protected void updateTitle() {
        // For example, the title "Import" on page 2 of 3 becomes "Import - Step 2 of 3".
        setTitle(showStepCount ? title + " - Step " + currentPage + " of " + pageCount : title);
    }

    protected void resetButtonColors() {
        Component[] buttons = { previousStepButton, nextStepButton, finishButton, cancelButton, hiddenButton };
        for (int i = 0; i < buttons.length; i++) {
            // Each button takes the dialog's background colour.
            buttons[i].setBackground(getBackground());
        }
    }

    public final BaseGridPanel getCurrentPage() {
        // currentPage counts from 1, so page 1 is pages[0].
        return pages[currentPage - 1];
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String text) {
        String old = message;
        message = text;
        // Listeners get the old and new text; Component.firePropertyChange sends nothing when both
        // are equal and not null.
        firePropertyChange("BEAN_WD_WS", old, text);
    }
}
