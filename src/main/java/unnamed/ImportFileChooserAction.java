/*
 * Lets the user choose an import file with the file chooser shared through the context, then
 * writes the chosen path into the panel's transaction field. The starting folder is the saved
 * import directory if there is one, else the user data directory if it exists as a folder, else
 * the empty path.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class ImportFileChooserAction implements ActionListener {
	private TransactionLoanPanel panel;
	
	ImportFileChooserAction(final TransactionLoanPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(final ActionEvent arg0) {
		final JFileChooser importFC;
		importFC = (JFileChooser)panel.context.get("PROP_ADM_FC");
		String importDir;
		importDir = panel.context.getUserProperty("user.import.dir");
		// The fallback applies only when no import directory is stored, meaning it is null or
		// empty.
		if (importDir == null || "".equals(importDir)) {
			final String pathName;
			pathName = panel.context.getUserProperty("user.data.dir");	
			if (pathName != null && !"".equals(pathName) &&
					new File(pathName).isDirectory()) {
				importDir = pathName;
			}
			else {
				importDir = "";
			}
		}
		// Clears any earlier selection so the dialog does not open with a stale file name.
		importFC.setSelectedFile(new File(""));
		importFC.setCurrentDirectory(new File(importDir));
		WorkbookFileActions.applyFileFilter(panel.context,
				importFC, "PROP_AP_FL");
		final int retVal; 
		retVal = importFC.showOpenDialog(panel);
		if (retVal == JFileChooser.APPROVE_OPTION) {
			final File f = importFC.getSelectedFile();
			panel.transactionField.setText(f.getPath());
			// Stores the file's parent folder so the next choice starts there.
			panel.context.setUserProperty("user.import.dir", 
					WorkbookManager.getParentPath(f));
		}
	}

}
