/*
 * Describes one column: a name, a label, a width, an alignment value stored in height, an enabled
 * flag, and optional overrides for label, tooltip, width and height. Unset overrides hold the
 * sentinels "_no_value_" and -99999, and each getter falls back to the base value when it finds
 * one.
 */
package unnamed;

public final class ColumnSpec {
    public static final String DEFAULT_TEXT = null;
    private String name;
    private String label;
    private int width;
    private int height;
    private boolean enabled;
    private String customLabel;
    private String customTooltip;
    private int customWidth;
    private int customHeight;
    private boolean active;

    public ColumnSpec(String label, int width, int align) {
        this(null, label, width, align, true);
    }

    public ColumnSpec(String label, int width, int align, boolean active) {
        // All public constructors pass through the private one. Only the pixelWidth variant sets
        // an override (customWidth), and none sets customHeight, so getPixelHeight returns the
        // align argument.
        this(null, label, width, align, active, "_no_value_", "_no_value_", -99999, -99999, true);
    }

    public ColumnSpec(String label, int width, int pixelWidth, int align, boolean active) {
        this(null, label, width, align, active, "_no_value_", "_no_value_", pixelWidth, -99999, true);
    }

    public ColumnSpec(String name, String label, int width, int align, boolean active) {
        this(name, label, width, align, active, "_no_value_", "_no_value_", -99999, -99999, true);
    }

    private ColumnSpec(String name, String label, int width, int align, boolean active, String customLabel, String customTooltip, int customWidth, int customHeight, boolean visible) {
        this.name = name;
        this.label = label;
        this.width = width;
        height = align;
        enabled = active;
        this.customLabel = customLabel;
        this.customTooltip = customTooltip;
        this.customWidth = customWidth;
        this.customHeight = customHeight;
        this.active = true;
    }

    /**
     * The context argument is unused. The key is AppSettings.getIdValue(label) followed by
     * "width.".
     */
    public synchronized static String getWidthKey(AppSettings context, String label) {
        return AppSettings.getIdValue(label) + "width.";
    }

    public final String getName() {
        return name;
    }

    public final String getLabel() {
        return label;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getDisplayLabel() {
        if ("_no_value_".equals(customLabel)) {
            // strip leading "*\n" markers from the label
            String colName;
            // Removes every leading "*\n" pair, so "*\n*\nTotal" becomes "Total". label must be
            // non-null on this path.
            for (colName = label; colName.startsWith("*\n");
                 colName = colName.substring("*\n".length())) {
                ;
            }
            return colName;
        } else {
            return customLabel;
        }
    }

    public final String getTooltip() {
        if ("_no_value_".equals(customTooltip)) {
            return label;
        } else {
            return customTooltip;
        }
    }

    public final int getPixelWidth() {
        if (customWidth == -99999) {
            // Scales by 0.72 and truncates: width 100 gives 72. The override is scaled as well, so
            // a pixelWidth of 50 gives 36.
            return (int) (width * 0.72D);
        } else {
            return (int) (customWidth * 0.72D);
        }
    }

    public final int getPixelHeight() {
        if (customHeight == -99999) {
            return height;
        } else {
            return customHeight;
        }
    }

    public final boolean isActive() {
        return active;
    }

    @Override
    public final String toString() {
        return label;
    }
}
