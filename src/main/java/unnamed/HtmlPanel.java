/*
 * White HTML viewer for wizard pages. Content is either loaded from a classpath resource by name
 * or set as text directly. pageTitle holds the file name of the last page whose setPage call did
 * not throw, and setText clears it. The public constructor always passes true for the last flag.
 * scrollable decides whether the editor sits inside a bordered scroll pane or directly in the
 * panel.
 */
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
	/**
	 * This class's own loader, so pages are looked up on the same classpath as the code.
	 */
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

    this.context = context;

		this.layoutConstraints.fill =
			GridBagConstraints.BOTH;
		this.layoutConstraints.insets =
			new Insets(0, 0, 0, 0);
		this.setPreferredSize(
			new Dimension(650, 350));
    this.setBorder(
      new EmptyBorder(0, 0, 0, 0));
		this.editorPane =
			new JEditorPane();
		this.editorPane.setContentType(
			"text/html");
		this.editorPane.setEditable(false);
		this.editorPane.setBorder(
			new EmptyBorder(0, 20, 5, 20));
		this.setBackground(Color.white);
		this.editorPane.setBackground(
			Color.white);
		if (scrollable)
		{
			JScrollPane scrollPanel =
				new JScrollPane(this.editorPane);
      scrollPanel.setBorder(
        new CompoundBorder(
          new EmptyBorder(0, 10, 5, 10),
          new LineBorder(
            Color.lightGray,
            1,
            true)));
      scrollPanel.setBackground(Color.white);
      this.add(scrollPanel);
		}
		else
		{
			this.add(this.editorPane);
		}
	}

	public final void buildContent()
	{
	}

	@SuppressWarnings("unused")
	public final void loadPage(String aPageName)
	{
		// The name is appended directly to the ap16 property value, so any path separator must
		// come from one of the two.
		URL pageReference =
			loader.getResource(
        AppSettings.getAppProperty("ap16")
         + aPageName);

		String oldTitle = this.pageTitle;

		String fullName = pageReference.getPath();

		// Keeps only the part after the last slash; e.g. a path ending in /help/intro.html gives
		// intro.html. With no slash, lastIndexOf returns -1 and the whole path is kept.
		String pageName =
			fullName.substring(
				fullName.lastIndexOf('/') + 1);

		try
		{

			// The title is set before setPage and restored in the catch block if the page cannot
			// be read.
			this.pageTitle = pageName;

			this.editorPane.setPage(
				pageReference);
		}
		catch (IOException e)
		{
			this.pageTitle = oldTitle;

		}
	}

	public final void setText(String contents)
	{
		editorPane.setText(contents);
    // Moves the view back to the top of the new text.
    editorPane.setCaretPosition(0);
		// Text set directly has no page name, so the title is cleared.
		pageTitle = null;
	}

}
