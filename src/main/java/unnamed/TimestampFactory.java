/*
 * Each create call stamps the current millisecond time into one static field, so only the latest
 * call's time is kept.
 */
package unnamed;

import java.text.DecimalFormat;

public final class TimestampFactory {

    /**
     * Static, so every new instance overwrites this one shared value.
     */
    private static long timestamp = 0;
    private static DecimalFormat df = new DecimalFormat("0000.0");
    private static DecimalFormat dfSec = new DecimalFormat("00.00");

    public static TimestampFactory create() {
        return new TimestampFactory(System.currentTimeMillis());
    }

    private TimestampFactory(long timestamp) {
        this.timestamp = timestamp;
    }
}
