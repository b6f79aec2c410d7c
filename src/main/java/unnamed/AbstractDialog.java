package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base dialog with a button panel, a replaceable content pane and
 * accept/close handling.
 */
public abstract class AbstractDialog extends BaseDialog {


	/**
	 * holder for the OK button
	 */
	protected JPanel buttonPanel;
	
	/**
	 * Starts true and only closeIfAllowed or setCancelled clear it, so closing the window any
	 * other way reports a cancel.
	 */
	private boolean cancelled=true;
	
  private Container content;
	
  /**
   * Action created for this dialog
   */
  protected Action acceptAction;
  
	/**
	 * Constructor to allow specification of a parent frame
	 */
	public AbstractDialog(
		AppSettings context, Frame parentFrame, String dialogTitleKey) {
		super(context, parentFrame, dialogTitleKey);
		// Runs buildLayout, which calls the overridable setContentPane, before any subclass fields
		// are initialized.
		buildLayout();
	}
	/**
	 * Constructor to allow specification of a parent dialog
	 */
	public AbstractDialog(
		AppSettings context, Dialog parentDialog, String dialogTitleKey) {
		super(context,parentDialog, dialogTitleKey);
		buildLayout();
	}

	
	/**
	 * Performs the accept: the close and dispose if allowed or simply returns if not
	 */
	protected void closeIfAllowed() {
		// When canClose returns false the dialog stays open and the cancelled flag is left as it
		// was.
		if (this.canClose()) {
		  this.cancelled=false;
			dispose();
		}
	}
	
	/**
	 * Performs the cancel
	 */
	@Override 
	protected void validateInput() {
		// This is the cancel path: it marks the result as discarded and disposes, whatever
		// canClose would return.
		this.cancelled=true;
		dispose();
	}
	
	/**
	 * Builds the layout and connects up the components
	 */
	private void buildLayout() {
		JPanel parentJpanel = new JPanel();
		parentJpanel.setLayout(new BorderLayout(4, 4));
		parentJpanel.setBorder(BorderFactory.createEmptyBorder(7, 7, 4, 7));

    acceptAction=new DelegatingAction2(this);
		buttonPanel= new JPanel();
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		
		parentJpanel.add(buttonPanel, BorderLayout.SOUTH);
		// The outer panel must become the real content pane first, because the overridden
		// setContentPane adds into super.getContentPane().
		super.setContentPane(parentJpanel);
		// Subclasses fill this inner pane in CENTER, which leaves the button panel in SOUTH alone.
		this.setContentPane(new JPanel(new BorderLayout()));
	}
  /**
   * Sets an indication of whether to discard the result that this dialog is 
   * intended to provide.
   *
   * @param value  the value to set in the cancelled flag
   */
  protected final void setCancelled(boolean value) {
      cancelled=value;
  }
	/**
	 * Returns the content pane for this dialog
	 */
	@Override
  public Container getContentPane() {
		// Returns the inner pane, not the root pane's content pane. Use super.getContentPane() to
		// reach the outer panel.
		return this.content;
	}
  @Override
	public void setContentPane(Container contentPane) {
    this.content=contentPane;
    // BorderLayout lays out only the latest CENTER component, so a new pane displaces the previous
    // one.
    super.getContentPane().add(this.content, BorderLayout.CENTER);	
  }
  /**
   * Adds a component in the "NORTH" location of this dialog - this can be used
   * to provide the user with additional information, but should be used 
   * sparingly.
   *
   * @param comp   the component to add
   */
	public final void addNorth(JComponent comp) {
		// Placed on the outer panel above the content pane. A later call displaces the earlier
		// NORTH component.
		super.getContentPane().add(comp, BorderLayout.NORTH);
	}

	/**
	 * Returns false if the accept or ok button was pressed for this dialog, 
	 * true otherwise.
	 */
	public final boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Reimplemented by subclasses to return true if this dialog can be closed 
	 * or false if it cannot.
	 */
	protected boolean canClose() {
		return true;
	}

  /**
   * Creates and adds a row to the specified panel...this is a convenience 
   * method that creates the label through the LabelFactory class.
   *
   * @param panel     the panel to add the row to
   * @param labelName the name of the label to use (label is created if needed)
   * @param labelKey  the key of the label text
   * @param comp      the component to associate with the specified label
   */
  public final void addRow(FormPanel2 panel, String labelName, String labelKey, JComponent comp) {
    final JLabel label=settings.createLabel(labelName, labelKey, comp);
    panel.addRow(label, comp, 2);
  }

  /**
   * Adds a row to the specified panel using ther specified component 
   * and label (both the component and label are reused).
   *
   * @param label     the label to use
   * @param panel     the panel to add to
   * @param labelName the name of the label
   * @param labelKey  the key to the translation to use
   * @param comp      the component
   * @param alignMode not used
   */
  public final  void addLabeledRow(
                    JLabel label,
                    FormPanel2 panel, 
                    String labelName, 
                    String labelKey, 
                    JComponent comp, 
                    int alignMode) {
    // Always uses alignment 2, whatever alignMode holds.
    panel.addRow(settings.configureLabel(label, labelName, labelKey, comp), comp, 2);
  }

  /**
   * Convenience method used to create and add a row with a created label,
   * using alignment mode 0.
   *
   * @param panel  the panel to add to
   * @param labelKey the resource key that describes the label
   * @param labelStd  the label type discriminator
   * @param comp     the component to add to the specified panel
   * @param align    not used
   */
  public final void addRowWithAnchor(FormPanel2 panel, 
                             String labelKey, 
                             String labelStd,
                             JComponent comp, 
                             int align) {
    // Uses alignment 0, and passes labelKey and labelStd as createLabel's first and second
    // arguments.
    panel.addRow(settings.createLabel(labelKey, labelStd, comp), comp, 0);
  }
}
