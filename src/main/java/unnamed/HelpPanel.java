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

	private static final String header =
		GuiUtils.getHeaderStyle();

	HelpPanel(WizardDialog owner)
	{

		super(owner);

		HelpPanel self = this;

		self.layoutConstraints.fill =
			GridBagConstraints.BOTH;

		self.editorPane.setContentType(
			"text/html");

		self.editorPane.setEditable(false);

		self.editorPane.setBackground(
			self.getBackground());

		self.owner.addPropertyChangeListener(
			"BEAN_WD_WS",
			self);

		self.contentPanel =
			new JPanel(new BorderLayout());

		JScrollPane scrollPanel =

			new JScrollPane(
				self.editorPane,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		scrollPanel.setBorder(
			new EmptyBorder(5, 10, 5, 10));

		self.contentPanel.add(
			scrollPanel, BorderLayout.CENTER);

		self.add(self.contentPanel);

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
