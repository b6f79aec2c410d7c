package unnamed;

/**
 * Used to "represent" a combo item with a displayed and an internal name.
 */
public final class ComboItem implements ComboDescribable {
    /**
     * Holds the displayed name, e.g. for a javax.swing.JComboBox
     */
    private String label;
    /**
     * Holds the internal name, e.g. for a javax.swing.JComboBox
     */
    private String value;

    /**
     * Creates a new item with the specified properties.
     *
     * @param label the readable name
     * @param value the internally used name
     */
    public ComboItem(final String label, final String value) {
        this.label = label;
        this.value = value;
    }

    /**
     * Returns the 'readable' label
     *
     * @return the 'readable' label
     */
    public final String getLabel() {
        return label;
    }

    /**
     * Returns the 'internal' label
     *
     * @return the 'internal' label
     */
    public final String getValue() {
        return value;
    }


    /**
     * Returns a 'concise' description
     *
     * @return the 'readable' label
     */
    @Override
    public final String getComboDesc() {
        return label;
    }

    /**
     * Returns this instance's 'readable' label in a string representation.
     *
     * @return this instance's 'readable' label in a string representation.
     */
    @Override
    public final String toString() {
        return label;
    }
}
