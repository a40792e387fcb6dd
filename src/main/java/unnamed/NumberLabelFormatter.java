/*
 * Formats tick values: when a pattern is set it first tries an SI-prefixed rendering through
 * scaledFormat, and uses plain fallbackFormat digits when there is no pattern or that rendering
 * returns null.
 */
package unnamed;

import java.text.DecimalFormat;

final class NumberLabelFormatter implements Labeler {
	final String pattern;
	final DecimalFormat scaledFormat, fallbackFormat;

	NumberLabelFormatter(String pattern, DecimalFormat scaledFormat,
			DecimalFormat fallbackFormat) {
		this.pattern = pattern;
		this.scaledFormat = scaledFormat;
		this.fallbackFormat = fallbackFormat;
	}

	public final String format(Object value) {
		if (pattern != null) {
			// The pattern itself is only tested for null; scaledFormat does the actual formatting.
			String text = TickMath.formatWithSiPrefix(((Number) value).doubleValue(), scaledFormat, "");
			if (text != null)
				return text;
		}
		return fallbackFormat.format(value); // fall back to mere digits
	}
};
