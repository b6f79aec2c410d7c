/*
 * Checks that the date parser follows the day, month and year order and the separator it is given,
 * including after they are changed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import org.junit.Test;

public class DateParserTest {
	/**
	 * Formats in GMT so that the expected day text does not depend on the machine's time zone.
	 */
	private static String iso(final java.util.Date date) {
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(date);
	}

	@Test
	public void importDateColumnIsReadInTheChosenOrderAndSeparator() {
		final DateParser parser = new DateParser("DMY", "/");
		assertEquals("2026-12-03", iso(parser.parse("3/12/2026")));
		// A month name is accepted where the number would go.
		assertEquals("2026-12-04", iso(parser.parse("4/Dec/2026")));
		parser.setOrder("YMD");
		parser.setSeparator("-");
		assertEquals("2025-01-31", iso(parser.parse("2025-1-31")));
	}
}
