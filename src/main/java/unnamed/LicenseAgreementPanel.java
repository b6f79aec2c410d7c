/*
 * A wizard page that shows a license text in a read-only editor pane above two mutually exclusive
 * agree and do-not-agree radio buttons. loadPage resolves a page name against a class-path folder
 * taken from the app property "ap16" and displays that page, and isAgreed reports whether the
 * agree button is the chosen one. Both buttons share one RefreshActionListener built on this
 * panel, so either choice notifies the panel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public final class LicenseAgreementPanel extends BaseGridPanel {

	private AppSettings application;

	private JEditorPane editorPane;

	private ClassLoader classLoader = getClass().getClassLoader();

	private String pageName;

	private JRadioButton agreeButton,
	disagreeButton;

	public LicenseAgreementPanel(AppSettings application,
			WizardDialog wizardDialog, boolean useBackForwardBtns) {

		super(wizardDialog);

		this.application = application;

		JPanel parentPanel = new JPanel( new BorderLayout() );

		// Sets the layout constraints for subsequently added components
		this.layoutConstraints.fill = GridBagConstraints.BOTH;
		this.layoutConstraints.insets = new Insets(0, 0, 0, 0);

		this.setPreferredSize( new Dimension(650, 350) );
		this.setBackground(Color.white);
		this.setBorder( new EmptyBorder(0, 0, 0, 0) );

		// Create an editor pane.
		editorPane = new JEditorPane();
		editorPane.setEditable(false);
		editorPane.setBorder( new EmptyBorder(0, 20, 0, 10) );
		editorPane.setBackground(Color.white);

		JScrollPane editorScrollPane = new JScrollPane(editorPane);

		editorScrollPane.setBorder( new CompoundBorder(
				new EmptyBorder(0, 10, 0, 10),
				new LineBorder(Color.lightGray, 1, true) ) );
		editorScrollPane.setBackground( Color.white );

		parentPanel.add(editorScrollPane, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel( new GridLayout(1, 2, 5, 5) );
		buttonPanel.setBorder( new EmptyBorder(0, 80, 0, 20) );
		buttonPanel.setBackground( Color.white );

		agreeButton = new JRadioButton(
				AppSettings.getMessageById("app.7", "agree.txt") );

		disagreeButton = new JRadioButton(
				AppSettings.getMessageById("app.7", "do.not.agree.txt") );

		Font f = agreeButton.getFont();

		agreeButton.setFont(
				new Font(f.getName(), Font.BOLD, f.getSize()) );
		disagreeButton.setFont(
				new Font(f.getName(), Font.BOLD, f.getSize()) );

		ButtonGroup bg;

		(bg = new ButtonGroup()).add(agreeButton);
		bg.add(disagreeButton);

		// Neither button starts selected, so isAgreed is false until the user picks agree; after
		// the first choice the group keeps exactly one of them selected.
		agreeButton.setSelected(false);
		agreeButton.setBackground(Color.white);

		disagreeButton.setSelected(false);
		disagreeButton.setBackground(Color.white);

		buttonPanel.add( agreeButton );
		buttonPanel.add( disagreeButton );

		ActionListener list = new RefreshActionListener(this);

		agreeButton.addActionListener(list);
		disagreeButton.addActionListener(list);

		parentPanel.add(buttonPanel, BorderLayout.SOUTH);
		this.add(parentPanel);
	}

	public final boolean isAgreed() {
		return agreeButton.isSelected();
	}

	@Override
	public final void buildContent() {}

	public final void loadPage(final String pageName) {

		// The "ap16" value is joined directly to pageName with no separator, and pageName must
		// name a resource that exists on the class path, because url is used without a check.
		URL url = classLoader.getResource(
				AppSettings.getAppProperty("ap16") + pageName);
		String prevPage = this.pageName;

		String str = url.getPath();
		int index;
		try {
			// Only the part after the last '/' is kept, so "docs/terms.html" becomes "terms.html".
			// The name is set before setPage, so if loading throws, the catch restores the
			// previous name and the editor still shows the old page.
			this.pageName = (index = str.lastIndexOf('/')) == -1?
					str : str.substring(index + 1);

			// Load the page into the editor
			editorPane.setPage(url);

		} catch (IOException ex) {
			this.pageName = prevPage;
		}
	}
}
