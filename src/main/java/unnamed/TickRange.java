/*
 * Builds the tick list for an axis once, in the constructor, choosing date or linear tick
 * generation. The label formatter is created lazily from the same range, scale, unit and date mode
 * unless one is set explicitly, so labels match the ticks' mode.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * generate axis tick marks and labels
 *
 */
public final class TickRange {
	Labeler labelFormatter = null;
	private final double min, max;
	private final boolean logScale;
	private final boolean dateMode;
	private final String unit;
	List ticks = new ArrayList();

	public TickRange(double min, double max, boolean logScale, boolean forceDate,
			String unit) {
		this.min = min;
		this.max = max;
		this.logScale = logScale;
		this.unit = unit;
		// Date mode never applies on a log scale; otherwise it applies when forced or when
		// TimeUtils accepts both ends as epoch milliseconds.
		boolean timeMode = !logScale
				&& (forceDate || (TimeUtils.isEpochMillis(min) && TimeUtils
						.isEpochMillis(max)));
		
		this.dateMode = timeMode;
		if (timeMode)
			addDateTicks();
		else
			addLinearTicks();
	}

	public final void setLabelFormatter(Labeler labelFormatter) {
		this.labelFormatter = labelFormatter;
	}

	/**
	 * Created on first use and cached; a formatter passed to setLabelFormatter earlier takes
	 * precedence.
	 */
	public final Labeler getLabelFormatter() {
		if (labelFormatter == null)
			labelFormatter = createLabelFormatter();
		return labelFormatter;
	}
	/**
	 * Returns the internal list itself, so changes by callers alter this range's ticks.
	 */
	public final List<Tick> getTicks() {
		return ticks;
	}

	Labeler createLabelFormatter() {
		return TickMath.createLabelFormatter(min, max, logScale, unit, dateMode);
	}

	void addLinearTicks() {
		List<Tick> linearTicks = (List<Tick>) TickMath.generateTicks(min, max, logScale, false);
		for (Tick c : linearTicks) {
			ticks.add(c);
		}
	}
	void addDateTicks() {
		// Same generation call as the linear path, differing only in the final date flag.
		List<Tick> dateTicks = (List<Tick>) TickMath.generateTicks(min, max, logScale, true);
		for (Tick c : dateTicks) {
			ticks.add(c);
		}
	}
	public final String toString() {// debug
		// Calling toString creates and caches the default formatter as a side effect.
		Labeler labeler = getLabelFormatter();
		StringBuilder buffer = new StringBuilder();
		buffer.append("Range " + min + " to " + max + ", " + ticks.size()
				+ " ticks (date=" + dateMode + ", log=" + logScale + ")");
		for (Tick c : (List<Tick>) ticks) {
			String dateString = "";
			if (dateMode)
				dateString = "   \t[" + new Date((long) c.value) + "]";
			buffer.append("\n" + c.value + "\t" + labeler.format(c.value) + dateString);
		}
		return buffer.toString();
	}
}
