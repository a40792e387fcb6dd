/*
 * Formats a numeric label value as epoch milliseconds through the given DateFormat, prefixing "- "
 * below a fixed cutoff.
 */
package unnamed;

import java.text.DateFormat;

final class DateLabelFormatter implements Labeler {
	final DateFormat format;

	DateLabelFormatter(DateFormat format) {
		this.format = format;
	}

	public final String format(Object value) {
		long v = ((Number) value).longValue();
		if (v < -62167395600000L)
			return "- " + format.format(v);// (negative year)
		else
			return format.format(v);
	}
};
