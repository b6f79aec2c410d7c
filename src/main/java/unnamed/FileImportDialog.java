package unnamed;

import bank.account.Account;

import java.awt.Color;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Displays a wizard dialog for the user to import data from a file into
 * the bank-account system.
 */
public final class FileImportDialog extends WizardDialog implements StatusSource, PropertyChangeListener {
	/** Picks resource properties used for this dialog. */
	private String resourceKey = "app.10";

	/** Color drawn around a successfully matched cell. */
	public static final Color GREEN_COLOR = new Color(100, 180, 100);
	
	/** Color drawn around a standard cell. */
	public static final Color GRAY_COLOR = new Color(220, 220, 220);

	/** Provides the sample of the file's lines. */
	private CsvGrid sampleFile;
	
	/** File importing settings. */
	private DelimiterSettings importer;
	
	/** Reference to the file importing settings. */
	private ColumnConfig parser;

	/** Table for displaying the sample file contents. */
	private ImportFileTablePanel previewPanel;

	/** A panel that displays a portion of the input file's rows. */
	private JPanel previewContainer = new JPanel();
	
	/** The rows read from the imported file. */
	private ArrayList rows;
	
	/** An array of error messages. */
	private ArrayList errors;
	
	/** Used to associate step indexes with imported file field indexes. */
	private int[] fieldIndexes;

	/** The first page of the wizard. */
	private SummaryPanel summaryPanel;	
	
    public final String getDialogName() {
    	return resourceKey;
    }
    
	/**
	 * Brings up a window in which the user selects 
	 * which portions of the input data to import.
	 * @param acctObject reference to the current account.
	 * @param fileParser object that can translate a file's content into database records.
	 * @param filePath name of the file to load.
	 * @param appMgr application resource manager.
	 * @param window parent frame.
	 * @param category type of records to import.
	 * @throws IOException if unable to load the input file.
	 */
	public FileImportDialog(Account acctObject, ColumnConfig fileParser, String filePath, 
			AppSettings appMgr, Frame window, String category) throws IOException {
		super(appMgr, window);
		
		parser = fileParser;
		parser.getChangeSupport().addPropertyChangeListener("BEAN_IOP_FCP", this);

		sampleFile = new CsvGrid(filePath);
		importer = new DelimiterSettings(acctObject, appMgr, category);
		pageCount = 1 + fileParser.getColumnNames().length;
		layoutStyle = 1;
		buildLayout();
		pack();
		showFirstPage();
	}

    protected final void buildButtonPanel() {
		super.buildButtonPanel();
		// Add the help button to the button bar.
		settings.addHelpButton(this, buttonBar);
    }

    /**
     * Tells the view panel when the frozen column index changes.
     * @param evt reference to the event associated with this change.
     */
    public final void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName() == "BEAN_IOP_FCP") {
			previewPanel.updateHeaders((Integer) evt.getOldValue(), (Integer) evt.getNewValue());
	    	previewContainer.repaint();
			return;
		}
		if (evt.getPropertyName() != "BEAN_IFTP_CS") return;
		if (getSelectedIndex() != -1) {
			BaseGridPanel bgp = getCurrentPage();
			if (bgp instanceof ColumnSelectionPanel)
				((ColumnSelectionPanel) bgp).setColumn(((Integer) evt.getNewValue()).intValue());
		}
	}

	/**
	 * Updates the title and refreshes the preview and the current column page.
	 */
    protected final void updateTitle() {
		super.updateTitle();
    	previewContainer.repaint();
    	if (getCurrentPage() instanceof ColumnSelectionPanel)
    		((ColumnSelectionPanel) getCurrentPage()).refreshColumns();
	}

	/**
	 * Checks whether the column settings allow the file to be loaded.
	 * @return <code>true</code> if the page meets the criteria to move
	 * on to the next page; <code>false</code> otherwise.
	 */
	protected final boolean isReadyToFinish() {
		if (!super.isReadyToFinish()) return false;
		
    	String[] values = new String[parser.getColumnNames().length];
    	int[] indexes = parser.getColumnPositions();


    	for (int i = 0; i < values.length; i++) {
    		if (indexes[i] == -1) continue;
    		try {
    			values[i] = (String) ((ArrayList) rows.get(0)).get(indexes[i]);
    		} catch (Exception e) {
    			values[i] = "";
    		}
    	}

		ArrayList errors;
		if ((errors = parser.validateColumns()).size() != 0) {
			// Count the problems and join their messages.
			int problemCount = 0;
			StringBuffer em = new StringBuffer("");
			for (int i = 0; i < errors.size(); i++) {
				ItemCollector ss = (ItemCollector) errors.get(i);
				for (int j = 0; j < ss.items.size(); j++) {
					problemCount++;
					em.append((String) ss.items.get(j));
				}
			}
			setMessage(settings.formatIdMessage(resourceKey, "error.prevent.load", 
					new String[] { StringUtil.selectByFlag("problem", "problems", problemCount),
					em.toString() }));
			return false;			
		}
		return true;
	}

	/**
	 * Loads the sample rows and refreshes the column pages and the preview.
	 */
	public final void showFirstPage() throws IOException {
		rows = sampleFile.parse(importer);
		
		// Rebuild the column pages if the column positions were reset.
		if (parser.resetPositionsAbove(sampleFile.getColumnCount())) {
	    	for (int i = 0; i < pages.length; i++) {
	    		if (pages[i] instanceof ColumnSelectionPanel)
	    			pages[i].buildContent();
	    	}
		}
		
		previewPanel.setDataSource(rows);
	}

	
	/** Creates the step panels associated with this dialog. */
	protected final void createSteps() {
		title = "Import " + parser.getTitle();
		
		previewPanel = new ImportFileTablePanel(settings, rows, this, parser);
		previewContainer.add(previewPanel);

		previewContainer.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), "File Sample"));
		previewPanel.addPropertyChangeListener("BEAN_IFTP_CS", this);
		headerPanel.add(previewContainer);
		fieldIndexes = new int[pages.length + 1];
		for (int i = 0; i < fieldIndexes.length; i++) fieldIndexes[i] = -1;
		summaryPanel = new SummaryPanel(this, importer);
		pages[0] = summaryPanel;
		for (int i = 0; i < parser.getColumnNames().length; i++) {
			pages[i + 1] = new ColumnSelectionPanel(this, i, parser);
			fieldIndexes[i + 1] = i;
		}
	}


	/**
	 * Returns the column index associated with the current step.
	 * @return the column index, or <code>-1</code> if the step has no column.
	 */
	public final int getSelectedIndex() {
		return fieldIndexes[currentPage - 1];
	}
	
	/**
	 * Provides access to the file used to provide a sample grid.
	 * @return the file used to provide a sample grid.
	 */
	public final CsvGrid getSampleFile() {
		return sampleFile;
	}

	/**
	 * Returns rows of cells composed from the imported file content.
	 * @return rows of cells composed from the imported file content.
	 */
	public final ArrayList getRows() { return rows; }

	/**
	 * Returns rows of error messages describing any problems found
	 * loading the data file.
	 * @return an array of error messages describing any problems found
	 * loading the data file; <code>null</code> before the file is loaded.
	 */
	public final ArrayList getErrors() {
		return errors;
	}

	/**
	 * Loads the file's rows with the chosen settings.
	 */
	protected final void abort() {  	
		if (rows == null || parser == null) return;
		
		// The dialog stays open if the rows could not be loaded.
		try {
			sampleFile.buildCells();
			errors = parser.loadRows(rows, sampleFile.getCells());
			super.abort();
		} catch (StringArrayHolder failure) { 
			errors = null;
			setMessage(settings.formatIdMessage(resourceKey, "error.failed.load", 
					new String[] { failure.getMessage() } ));
			repaint();
			return;
		}

		parser.initialize();
		
		// Update the importer settings.
		importer.saveSettings();
	}

    /**
     * Asks whether to exit the dialog.
     */
    protected final void askCancel() {
		confirmAction(AppSettings.getMessageById(resourceKey, "cancel.txt"));
	}
    	
	/**
     * Returns a reference to the panel that displays the sample format.
     * @return a reference to the panel that displays the sample format.
     */
    public final ImportFileTablePanel getPreviewPanelRef() { return previewPanel; }

	/**
	 * Returns the help text in the properties file.
	 * @return the help text.
	 */
	public final String getHelpText() {
		return AppSettings.getContextHelp(resourceKey);
	}
	
	/**
	 * Indicates whether or, not help text is available.
	 * @return <code>true</code> if help text is available.
	 */
	public final boolean hasHelp() {
		return settings.hasContextHelp(resourceKey);
	}

	/**
	 * Returns TRUE_VALUE since the dialog has help.
	 * @return TRUE_VALUE because the dialog has help.
	 */
	public final Boolean getDefaultHelpFlag() {
		return HelpWindow.TRUE_VALUE;
	}
}
