package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public final class HtmlPanel
	extends BaseGridPanel
{
  private AppSettings context;
	private JEditorPane editorPane;
	private ClassLoader loader = getClass()
		.getClassLoader();
	private String pageTitle;

	public HtmlPanel(
		AppSettings context,
    WizardDialog owner,
    boolean scrollable)
	{
    this(
      context,
      owner,
      scrollable,
      true);
	}

	private HtmlPanel(
    AppSettings context,
		WizardDialog owner,
		boolean scrollable,
		boolean judgmentPanel)
	{
		super(owner);

    HtmlPanel self = this;

    self.context = context;

		self.layoutConstraints.fill =
			GridBagConstraints.BOTH;
		self.layoutConstraints.insets =
			new Insets(0, 0, 0, 0);
		self.setPreferredSize(
			new Dimension(650, 350));
    self.setBorder(
      new EmptyBorder(0, 0, 0, 0));
		self.editorPane =
			new JEditorPane();
		self.editorPane.setContentType(
			"text/html");
		self.editorPane.setEditable(false);
		self.editorPane.setBorder(
			new EmptyBorder(0, 20, 5, 20));
		self.setBackground(Color.white);
		self.editorPane.setBackground(
			Color.white);
		if (scrollable)
		{
			JScrollPane scrollPanel =
				new JScrollPane(self.editorPane);
      scrollPanel.setBorder(
        new CompoundBorder(
          new EmptyBorder(0, 10, 5, 10),
          new LineBorder(
            Color.lightGray,
            1,
            true)));
      scrollPanel.setBackground(Color.white);
      self.add(scrollPanel);
		}
		else
		{
			self.add(self.editorPane);
		}
	}

	public final void buildContent()
	{
	}

	@SuppressWarnings("unused")
	public final void loadPage(String aPageName)
	{
		URL pageReference =
			loader.getResource(
        AppSettings.getAppProperty("ap16")
         + aPageName);

		HtmlPanel self = this;

		String oldTitle = self.pageTitle;

		String fullName = pageReference.getPath();

		String pageName =
			fullName.substring(
				fullName.lastIndexOf('/') + 1);

		try
		{

			self.pageTitle = pageName;

			self.editorPane.setPage(
				pageReference);
		}
		catch (IOException e)
		{
			self.pageTitle = oldTitle;

		}
	}

	public final void setText(String contents)
	{
		editorPane.setText(contents);
    editorPane.setCaretPosition(0);
		pageTitle = null;
	}

}
