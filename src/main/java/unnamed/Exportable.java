package unnamed;

/**
 * Defines methods that objects must implement if they
 * allow the data they help generate to be exported.
 */
public interface Exportable {
    /**
     * Returns a formatter for the data.
     * @return a reference to the formatter.
     */
    public BaseFormatter getExportableData();
}
