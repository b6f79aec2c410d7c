/*
 * Shows help pages in a non-editable editor pane, with back and forward history kept as undo and
 * redo of a URL text field. loadPage displays a URL and, unless told not to, writes it into the
 * field; each edit of the field goes into the UndoManager. undo and redo restore an earlier text,
 * reload that URL and step past empty or unloadable entries. Hyperlink clicks go to the HelpWindow
 * passed in.
 */
package unnamed;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.text.Document;
import javax.swing.undo.UndoManager;

public final class HelpBrowserPanel extends JPanel {
	private AppSettings appProperties;
	private boolean searchEnabled = false;
	private boolean autoLoad = true;
	/**
	 * After the first recorded page the history is cleared once, so undo cannot step back to the
	 * empty field from before it.
	 */
	private boolean firstLoad = true;
	UndoManager undoManager = new UndoManager();
	private JTextField urlField = new JTextField();
	private JButton undoButton;
	private JButton redoButton;
	private JEditorPane editorPane;
	private JScrollPane scrollPane;
	private ClassLoader classLoader = this.getClass().getClassLoader();
	private String currentFileName;

	public HelpBrowserPanel(AppSettings ap, HelpWindow hw) {
		appProperties = ap;
		// Every change to the field text becomes an undoable edit, and the history is built from
		// these edits.
		urlField.getDocument().addUndoableEditListener(new UndoableEditDelegate(this));
		undoButton = appProperties.createButton(6);
		redoButton = appProperties.createButton(8);
		undoButton.addActionListener(new ActionDelegate2(this));
		redoButton.addActionListener(new ActionDelegate(this));
		editorPane = new JEditorPane();
		editorPane.setEditable(false);
		editorPane.addHyperlinkListener(hw);
		editorPane.setBorder(new EmptyBorder(10, 10, 10, 10));
		this.setLayout(new BorderLayout());
		scrollPane = new JScrollPane(editorPane);
		this.add(scrollPane, BorderLayout.CENTER);
	}

	public final Document getDocument() {
		return editorPane.getDocument();
	}

	public final JButton getUndoButton() {
		return undoButton;
	}

	public final JButton getRedoButton() {
		return redoButton;
	}

	final void updateButtons() {
		redoButton.setEnabled(undoManager.canRedo());
		undoButton.setEnabled(undoManager.canUndo());
	}

	/**
	 * Recurses until a non-empty, loadable entry is shown or no redo is left, which ends the
	 * recursion.
	 */
	public final void redo() {
		// skip history entries that are empty or cannot be loaded
		if (undoManager.canRedo()) {
			undoManager.redo();
			updateButtons();
			if ("".equals(urlField.getText())) {
				redo();
				return;
			}
			try {
				// autoLoad is passed as preventCache, so the restored URL is not written back into
				// the field; a write would add new edits and wipe the redo history.
				loadPage(new URL(urlField.getText()), autoLoad);
			} catch (Exception e) {
				redo();
			}
		}
	}

	public final void undo() {
		// skip history entries that are empty or cannot be loaded
		if (undoManager.canUndo()) {
			undoManager.undo();
			updateButtons();
			if ("".equals(urlField.getText())) {
				undo();
				return;
			}
			try {
				loadPage(new URL(urlField.getText()), autoLoad);
			} catch (Exception e) {
				undo();
			}
		}
	}

	public final URL getResource(String file) {
		// Resolves the file through the class loader, under the path prefix from ap16.
		return classLoader.getResource(AppSettings.getAppProperty("ap16") + file);
	}

	public final void loadResource(String file) {
		// Passes false, so the page is recorded in the history.
		loadPage(classLoader.getResource(AppSettings.getAppProperty("ap16") + file), false);

	}

	/**
	 * currentFileName is the last path segment: for example, path "/help/intro.html" gives
	 * "intro.html". If the page fails to load, an error is shown and the previous name is
	 * restored.
	 */
	public final void loadPage(URL url, boolean preventCache) {
		String old = currentFileName;
		String temp = url.getPath();
		try {
			currentFileName = temp.substring(temp.lastIndexOf('/') + 1);
			editorPane.setPage(url);
			if (url.getRef() != null) {
				editorPane.scrollToReference(url.getRef());
			}
		} catch (Exception e) {
			ErrorDialogs.showError(this, appProperties,
			                       appProperties.formatIdMessage("app.1",
			                                                     "error.reading.file",
			                                                     new String[]{url.toString()}),
			                       e,
			                       AppSettings.getMessageById("app.1", "error.title"),
			                       false);
			currentFileName = old;
		}
		String linkUrl = url.toExternalForm();
		if (!preventCache) {
			// The field is set only when the URL differs from its text, so reloading the same page
			// adds no history entry.
			if ((!urlField.getText().equals(linkUrl)) && (linkUrl != null)) {
				urlField.setText(linkUrl);
				if (firstLoad) {
					undoManager.discardAllEdits();
					updateButtons();
					firstLoad = false;
				}
			}
		}
	}

}
