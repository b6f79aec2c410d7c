package unnamed;

import javax.swing.table.TableModel;

/**
 * Lightweight interface used to make components that can provide the data 
 * that can be displayed in a table.
 */
public interface TableDataSource {
    Object getValue();



    /**
     * Returns the relevant default value
     *
     * @return   the default value
     */
    Object getDefaultValue();

    ReportColumn[] getColumns();

    TableModel getTableModel();

    String getTitle3();

    String getDescription();
}
