package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

/**
 * Abstract dialog that builds and displays a comparison report
 * above a row of action buttons.
 */
public abstract class ComparisonConfig extends BaseDialog implements TableDataSource, ReportProvider {
	private ToolBarAction toolBarAction;
	
    /** Panel with the action buttons. */
    private JPanel topPanel = new JPanel();
    private ComparisonPanel reportPanel;
    private JPanel centerPanel;
    
    /** Report source. */
    protected ComparisonModel bean;
    
	private String reportName;
	private String reportTitle = "COMPARISON REPORT";
	
	public ComparisonConfig(final AppSettings settings, final Frame parent, 
			final ComparisonModel bean, final String reportName, 
			final String reportTitle) {
		super(settings, parent, reportName);
		
		this.bean = bean;
		this.reportName = reportName;
		this.reportTitle = reportTitle;
		
		setResizable(false);
		setModal(false);
		// Fetched through getRequiredValue, so this key must be present when the dialog is
		// constructed.
		toolBarAction = (ToolBarAction)settings.getRequiredValue("LSP.chRFIn constr", "PROP_CHRTFCD");
    	
		this.centerPanel = new JPanel(new BorderLayout());
		
        final JPanel buttonPanel = new JPanel(new GridLayout(1, 1, 5, 5));
        
        ToolBarAction.createTextButton(this.settings, this, 
        		buttonPanel);

        //Preview Button
        PreviewButtonFactory.createPreviewButton(this.settings, this, 
        		buttonPanel); 

        //Close Button.
		final JButton closeButton;
		closeButton = this.settings.createButton(4);
        closeButton.addActionListener(this.closeAction);
        buttonPanel.add(closeButton);
        
        //Help Button.
        this.settings.addHelpButton(this, buttonPanel);
        
        this.topPanel = new JPanel(new FlowLayout());
        this.topPanel.add(buttonPanel);
        
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(this.centerPanel, BorderLayout.CENTER);
        // Despite its name, the button panel sits at the bottom, below the report.
        getContentPane().add(this.topPanel, BorderLayout.SOUTH);
		return;
	}
	
	abstract public String getDialogName();
	
	/**
	 * Builds the report, replaces the comparison panel
	 * and shows the dialog.
	 */
	public void show() {
		// The report is rebuilt before the new panel is created from the bean.
		buildReport();
		
    	// Each show creates a new comparison panel, so the old one is removed first to keep only
    	// one.
    	centerPanel.removeAll();
		reportPanel = new ComparisonPanel(settings, this, 
				bean, null, 
				createSettings(), getDialogName());
		
		//Update the title in the summary panel.
		reportPanel.getSummaryPanel().updateTitle();
		
		centerPanel.add(reportPanel, BorderLayout.CENTER);
    	centerPanel.repaint();
    	
		super.show();
	}
	
	
	/**
	 * Selector panel handed to the comparison panel; none by default.
	 * @return the selector panel, or null.
	 */
	protected ComparisonSelectorPanel createSettings() {
		return null;
	}
	
	/**
	 * Set report title
	 * @param aValue Report title.
	 */
	public final void setReportTitle(final String aValue) {
		reportTitle = aValue;
		// Before the first show there is no panel; the stored title is applied by the next show.
		if(reportPanel != null && reportPanel.getSummaryPanel() != null) {
			reportPanel.getSummaryPanel().updateTitle();
		}
	}
	
	/**
	 * Get report title.
	 * @return report title.
	 */
	public final String getReportTitle() {
		return reportTitle;
	}	
		
	protected final void validateInput() {
		hide();
	}
	
	abstract public void buildReport();
	
	/**
	 * Needs a shown report panel. Example: label width 80 gives col0 x=0, w=82; col1 x=92, combo
	 * 100 gives w=102; col2 x=194.
	 */
	public final ReportColumn[] getColumns() {

		double previousWidth = 0; //Hold previous width for positioning properly the following column.
		ComparisonSelectorPanel selectorPanel = reportPanel.getSummaryPanel();
		
		ReportColumn[] cols = new ReportColumn[4];
		
		//1st col is the one used for comparison key
		cols[0] = new ReportColumn(selectorPanel.getCompareLabel().getText(), 
				true, (int)previousWidth, 0, (selectorPanel.getCompareLabel().getWidth()+2), 
				12, SwingConstants.RIGHT);
		// Label columns get a 10-pixel gap after them; value columns abut the next column.
		previousWidth = cols[0].getX() + cols[0].getWidth()+10;
		
		//2nd col is the one used for comparison value
		cols[1] = new ReportColumn(selectorPanel.getCompareValue(), false,
				(int)previousWidth, 0, (selectorPanel.getCompareCombo().getWidth()+2), 
				12, SwingConstants.LEFT);
		previousWidth = cols[1].getX() + cols[1].getWidth();
		
		//3rd col is the one used for searched key
		cols[2] = new ReportColumn(selectorPanel.getToLabel().getText(), 
				true, (int)previousWidth, 0, (selectorPanel.getToLabel().getWidth()+2), 
				12, SwingConstants.RIGHT);
		previousWidth = cols[2].getX() + cols[2].getWidth()+10;
		
		//4th col is the one used for searched value
		cols[3] = new ReportColumn(selectorPanel.getToValue(), false,
				(int)previousWidth, 0, (selectorPanel.getToCombo().getWidth()+2), 
				12, SwingConstants.LEFT);
		
		return cols;
	}
	
	public final TableModel getTableModel() {
		// Fails with an exception when the panel has no comparison table.
		if (reportPanel.getComparisonTable() != null) {
			return reportPanel.getComparisonTable().getTable().getModel();
		} else {
			throw new RuntimeException("CD.gTM pnl Unkonwn Type");
		}
	}
	
	public final String getTitle3() {
		return reportTitle;
	}
	
	public final String getDescription() {
		return reportName;
	}

	public final Frame getParentFrame() {
		return (AppFrame)this.settings.get("PROP_FRM_AF");
	}
	
	public final Object getValue() {
		try {	
			// A new instance is created by class name on every call; any failure is wrapped and
			// rethrown.
			return Class.forName("unnamed.ReportLayoutBuilder").newInstance();
		} catch (final Exception e) {
			throw AppException.wrap("CD gPPM", e);
		}		
	}
	
	
	public final Object getDefaultValue() {
		return this;
	}
	
	public final Object getModel2() {
		try {	
			return Class.forName("unnamed.PieChartPanel").newInstance();
		} catch (final Exception e) {
			throw AppException.wrap("CD gCM", e);
		}			
	}

	/**
	 * Built from the current compare and to selections; needs a shown report panel.
	 */
	public final TransactionGroups getReport() {		
		return reportPanel.getComparisonTable().buildDataset(reportPanel.getSummaryPanel().getCompareValue(), reportPanel.getSummaryPanel().getToValue());
	}

	public final String getTitle2() {
		return reportTitle;
	}

	public final String getSubtitle() {
		return getTitle();
	}

}
