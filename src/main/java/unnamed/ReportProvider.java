package unnamed;

import java.awt.Frame;

/**
 * Interface to connect the class that provides reports to those that display reports.
 *
 */
public interface ReportProvider
{
    /**
     * Get the source frame for the report panel.
     */
    public Frame getParentFrame();
    
    /** Get the model. */
    public Object getModel2();
    
    /**
     * Get the report.
     */
    public TransactionGroups getReport();
    
    /** Get the title. */
    public String getTitle2();
    
    /** Optional subtitle. */
    public String getSubtitle();
}
