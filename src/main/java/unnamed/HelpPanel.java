/*
 * Shows the wizard's current message as read-only HTML in a scroll pane, prefixed with a shared
 * header style. buildContent sets the text once, and propertyChange sets it again whenever the
 * owner fires BEAN_WD_WS, so the panel follows the wizard's state.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public final class HelpPanel
	extends BaseGridPanel
	implements PropertyChangeListener
{
	private JPanel contentPanel;

	private JEditorPane editorPane =
		new JEditorPane();

	/**
	 * Computed once when the class loads and shared by every instance.
	 */
	private static final String header =
		GuiUtils.getHeaderStyle();

	HelpPanel(WizardDialog owner)
	{

		super(owner);

		this.layoutConstraints.fill =
			GridBagConstraints.BOTH;

		this.editorPane.setContentType(
			"text/html");

		this.editorPane.setEditable(false);

		this.editorPane.setBackground(
			this.getBackground());

		// Listens on the owner for this one property name only. propertyChange then repeats the
		// same update that buildContent performs.
		this.owner.addPropertyChangeListener(
			"BEAN_WD_WS",
			this);

		this.contentPanel =
			new JPanel(new BorderLayout());

		JScrollPane scrollPanel =

			new JScrollPane(
				this.editorPane,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		scrollPanel.setBorder(
			new EmptyBorder(5, 10, 5, 10));

		this.contentPanel.add(
			scrollPanel, BorderLayout.CENTER);

		this.add(this.contentPanel);

	}

	public final void buildContent()
	{
		editorPane.setText(
			header + owner.getMessage());
	}

	public final void propertyChange(PropertyChangeEvent event)
	{
		if (event.getPropertyName()
			== "BEAN_WD_WS")

			editorPane.setText(
				header + owner.getMessage());

	}

}
