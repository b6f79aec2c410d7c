package unnamed;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Base class for Dialogs in the system. This dialog is invisible when created
 * and must be made visible before using.
 */
public abstract class BaseDialog2 extends JDialog {
    /**
     * Application settings.
     */
    protected AppSettings        settings;
    /**
     * Record the minimum size when showing or not.
     */
    protected boolean           validateOnShow  = true;
    /**
     * Changed flag of the dialog.
     */
    protected boolean           changed         = false;
    /**
     * Validate the dialog input before ok action not.
     */
    protected boolean           validateOnOk    = true;
    /**
     * Validate before cancel action or not.
     */
    protected boolean           validateOnCancel = true;
    /**
     * Centering of dialog necessary on each show.
     */
    private boolean              positionOnShow  = true;

    /**
     * to be added to all dialogs
     */
    protected Action             closeAction;

    /** is this dialog's contents correct? */
    protected abstract void validateInput();

    /** returns a "human" name for the dialog for use in error logs */
    public abstract String getDialogName();

    /** the keeper of the size */
    private MinimumSizeKeeper    sizer;

    /**
     * Creates a modal, resizable dialog with the given title and the specified
     * Frame as its owner.
     */
    public BaseDialog2(AppSettings s, Frame parent, String title) {
        super(parent, title);
        init(s);
    }

    /**
     * Creates a modal, resizable dialog with the given title and the specified
     * Dialog as its owner.
     */
    public BaseDialog2(AppSettings s, Dialog parent, String title) {
        super(parent, title);
        init(s);
    }

    /**
     * Generic initialization method (call by all constructors!).
     * 
     * @param s
     *            currrent application settings for use in dialog.
     */
    private void init(AppSettings s) {
        this.settings = s;
        setModal(true);
        setResizable(true);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        sizer = new MinimumSizeKeeper(this);
        closeAction = new DialogAction(this);
        EscapeCloseAction escapeAction = new EscapeCloseAction(this);

        JRootPane rootPane = getRootPane();
        InputMap i = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        i.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
        rootPane.getActionMap().put("close", escapeAction);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new DialogWindowListener(this));
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.Dialog#show()
     */
    public void show() {
        pack();
        if (positionOnShow) {
            setBounds(GuiUtils.getCenteredBounds(this));
        }
        if (validateOnShow) {
            sizer.recordMinimumSize();
        }

        super.show();
    }

    /**
     * Ok handling: validates the input if requested.
     */
    protected final void onOk() {
        if (validateOnOk) {
            validateInput();
        }

    }

    /**
     * Cancel handling: validates the input if requested.
     */
    protected final void onCancel() {
        if (validateOnCancel) {
            validateInput();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.Window#getMinimumSize()
     */
    /**
     * This uses a sizer object to return the value of the minimum size of the
     * dialog.
     * 
     * @return minimum size for dialog.
     */
    public Dimension getMinimumSize() {
        return sizer.getMinimumSize();
    }

    /**
     * Asks the question "Do you want to Cancel?" and waits for answer. A "Cancel
     * Confirmation" is shown as a caption.
     * 
     * @param parent
     *            parent dialog
     * @return status depending on user response. (true on yes)
     */
    public static boolean confirmCancel(JDialog parent) {
        return confirm(parent, "", "");
    }

    /**
     * Shows a confirmation dialog (a Yes/No) question.
     * 
     * @param parent
     *            parent dialog
     * @param caption
     *            the dialog title (empty for the default)
     * @param message
     *            the question you want to confirm (optional)
     * @return status depending on user response. (true on yes)
     */
    public static boolean confirm(JDialog parent, String caption, String message) {
        String question = (message == null || "".equals(message)) ? "Do you want to Cancel?"
                : message;
        String title = ("".equals(caption)) ? "Cancel Confirmation" : caption;
        int answer = JOptionPane.showConfirmDialog(parent,
                GuiUtils.getHeaderStyle() + question, title,
                JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.YES_OPTION) {
            return true;
        }
        return false;
    }

    /**
     * Convenience method that returns fields all selected.
     * 
     * @return a focus adapter to add to a field.
     */
    public static FocusAdapter createSelectAllFocusAdapter() {
        return new FocusSelectAdapter();
    }

    /**
     * Convenience method that returns a focus adapter to add to a field.
     * 
     * @return a focus adapter
     */
    public static FocusAdapter createEmptyFocusAdapter() {
        return new ClearFieldFocusListener2();
    }

    /**
     * Set the appropriate sign for a numeric field. If the type is zero do
     * nothing, otherwise set the sign of the amount in the field to the given
     * type. Nothing will happen if the field format is not parseable.
     * 
     * @param field
     *            JTextField that keeps the currency data
     * @param type
     *            +1 / -1 depending on income or outcome
     * @param signed
     *            if you want a signed field or not (negative has minus sign).
     */
    public final static void formatNumberField(JTextField field, int type,
            boolean signed) {
        double amount = 0.0;
        boolean inputError = false;

        // parse field
        try {
            amount = (signed) ? AppSettings.parseSignedNumber(field.getText())
                    : AppSettings.parseNumber(field.getText());
        } catch (ParseException pe) {
            // trying to snatch something from the field
            try {
                amount = Double.parseDouble(field.getText());
                if (signed)
                    amount = AppSettings.negate(amount);
            } catch (NumberFormatException e) {
                inputError = true;
            }
        }

        // now try to reformat the results
        if (!inputError) {
            try {
                amount = (type == 0) ? amount : Math.abs(amount) * type;

                // format see what you get
                if (signed) {
                    field.setText(AppSettings.formatSignedNumber(amount));
                } else {
                    field.setText(AppSettings.formatNumber(amount));
                }
            } catch (Exception e) {
            }
        }
    }

}
