/*
 * Parses date strings in one of six day, month and year orders with a chosen separator, using two
 * strict GMT SimpleDateFormat instances: one whose pattern has a numeric month and one whose
 * pattern has an abbreviated month name. The constructor and both setters rebuild the pair, so the
 * formats always match the current order and separator. parse tries the primary format first. If
 * only the other format succeeds, the two are swapped, so the next call starts with the format
 * that last worked.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class DateParser {
	/**
	 * These six codes are exactly the ones buildPattern recognises.
	 */
	public static final Object[] DATE_ORDERS = { "DMY", "MDY", "DYM", "MYD", "YDM", "YMD" };
	private String order;
	private String separator;
	private SimpleDateFormat parser;
	private SimpleDateFormat altParser;

	public DateParser(final String order, final String separator) {
		this.order = order;
		this.separator = separator;
		this.initFormats();
	}

	/**
	 * Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
	 * over. GMT makes the parsed instant independent of the default time zone.
	 */
	private void initFormats() {
		(this.parser = new SimpleDateFormat(buildPattern(this.order, this.separator, 0))).setLenient(false);
		this.parser.setTimeZone(TimeZone.getTimeZone("GMT"));
		(this.altParser = new SimpleDateFormat(buildPattern(this.order, this.separator, 1))).setLenient(false);
		this.altParser.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	public final void setOrder(final String order) {
		this.order = order;
		this.initFormats();
	}

	public final String getOrder() {
		return this.order;
	}

	public final void setSeparator(final String separator) {
		this.separator = separator;
		this.initFormats();
	}

	public final String getSeparator() {
		return this.separator;
	}

	/**
	 * If both formats fail, the second ParseException is rethrown unchecked, so callers receive it
	 * without a throws clause. A success on the fallback changes this object's state.
	 */
	public final Date parse(final String s) {
		try {
			return this.parser.parse(s);
		} catch (ParseException ex) {
			try {
				final Date parse = this.altParser.parse(s);
				final SimpleDateFormat parser = this.parser;
				this.parser = this.altParser;
				this.altParser = parser;
				return parse;
			} catch (ParseException ex2) {
				throw sneakyThrow(ex2);
			}
		}
	}

	/**
	 * Always reports the numeric-month pattern, even after parse has swapped the formats; for
	 * example, "DMY" with "/" gives "d/M/y".
	 */
	public final String getDatePattern() {
		return buildPattern(this.order, this.separator, 0);
	}

	/**
	 * A monthStyle of 0 yields "M" and any other value yields "MMM"; for example, "YMD", "-" and 1
	 * give "y-MMM-d". An unrecognised order returns "".
	 */
	private static String buildPattern(final String order, final String separator, final int monthStyle) {
		if ("DMY".equals(order)) {
			return "" + "d" + separator + ((monthStyle == 0) ? "M" : "MMM") + separator + "y";
		}
		if ("MDY".equals(order)) {
			return "" + ((monthStyle == 0) ? "M" : "MMM") + separator + "d" + separator + "y";
		}
		if ("DYM".equals(order)) {
			return "" + "d" + separator + "y" + separator + ((monthStyle == 0) ? "M" : "MMM");
		}
		if ("MYD".equals(order)) {
			return "" + ((monthStyle == 0) ? "M" : "MMM") + separator + "y" + separator + "d";
		}
		if ("YDM".equals(order)) {
			return "" + "y" + separator + "d" + separator + ((monthStyle == 0) ? "M" : "MMM");
		}
		if ("YMD".equals(order)) {
			return "" + "y" + separator + ((monthStyle == 0) ? "M" : "MMM") + separator + "d";
		}
		return "";
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast to T is erased, so the original Throwable propagates unchanged. The
		// RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
