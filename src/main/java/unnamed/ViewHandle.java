package unnamed;

/**
 * Marks workbook data that is a view of other data and is not exported.
 */
public interface ViewHandle {
}
