/*
 * Computes axis tick positions and label formats for a value range. generateTicks hands time
 * ranges to TimeTicks; otherwise it puts ticks at powers of ten, plus chosen multiples, for wide
 * log ranges, or at evenly spaced round steps. createLabelFormatter builds number or date
 * labelers, sizing digits with createDecimalFormat and decimalDigits from log10 magnitudes;
 * formatWithSiPrefix shortens very large or very small values.
 */
package unnamed;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class TickMath {
	/**
	 * Integer division truncates toward zero, so -7 with 5 gives -5 while 7 gives 5.
	 */
	public static int floorToMultiple(int x, int mul) {
		return (x / mul) * mul;
	}
	public static double roundToMultiple(double x, double mul) {
		return Math.round(x / mul) * mul;
	}
	
	static double maxAbs(double a, double b) {
		return Math.max(Math.abs(a), Math.abs(b));
	}
	
	public static List generateTicks(double min, double max, boolean log, boolean includeTimeTicks) {
		List list = new ArrayList();
		
		// A null result from TimeTicks, for a span below floating-point resolution, falls through
		// to the numeric ticks.
		if (!log && (includeTimeTicks || TimeUtils.isEpochMillis(min) && TimeUtils.isEpochMillis(max))) {
			List dateTicks = TimeTicks.timeTicks(min, max);
			if (dateTicks != null) {
				list.addAll(dateTicks);
				return list;
			}
		}
		// An empty or inverted range yields a single tick at min.
		if (min >= max) {
			list.add(new Tick(min));
			return list;
		}
		
		if (log) {
			double vmin = Math.log10(min); 
			double vmax = Math.log10(max);
			double dt = vmax - vmin;
			
			if (!Double.isFinite(dt)) {
				return list;
			}
			
			// Log ticks apply only to spans over one decade, and narrower log ranges use the
			// linear steps below. Example: min 1, max 1000 gives dt 3, so decimals 2..9 and ticks
			// 1, 2, ..., 9, 10, 20, ..., 1000, with powers of ten flagged.
			if (dt > 1) {
				int tickSkip = 1;
				double[] decimals = new double[] {};
				if (dt > 50) {
					tickSkip = 10;
				} else 
				if (dt > 24) {
					tickSkip = 6;
				} else 
				if (dt > 9) {
					tickSkip = 3;
				} else {
					if (dt < 3) {
						decimals = new double[] {2,3,5,7};
					} else if (dt < 4) {
						decimals = new double[] {2,3,4,5,6,7,8,9};
					}
				}
					
				
				
				// Decade exponents are aligned to multiples of tickSkip, so with skip 3 the loop
				// visits 10^0, 10^3, 10^6.
				int min10 = (int)TickMath.roundToMultiple(Math.floor(vmin), tickSkip);
				int max10 = (int)TickMath.roundToMultiple(Math.ceil(vmax), tickSkip);
				
				for (int a = min10; a <= max10; a += tickSkip) {
					double n = Math.pow(10, a);
					if (n >= min && n <= max) {
						list.add(new Tick(n, decimals.length > 0));
					}
					for (double d : decimals) {
						double x = n * d;
						if (x >= min && x <= max) {
							list.add(new Tick(x));
						}
					}
				}
				
				return list;
			}
		}

		double range = max - min;
		
		
		
		// The base step is one power of ten below the range, then widened by the count n. Example:
		// range 7 gives step 0.1 and n 70, so the step becomes 1 and min 0 yields ticks 0..7.
		double step = Math.pow(10, Math.floor(Math.log10(range) - 1));
		
		if (step <= 0) {
			return list;
		}
		
		double n = Math.ceil(range/step);
		
		
		// A step closer than ten ulps of the larger endpoint is rejected with an exception.
		double minResolution = Math.ulp(maxAbs(min, max));
		
		if (step < minResolution * 10) {
			String message = "TOO SMALL: " + step * 100 + " < ulp(start)";
			throw new RuntimeException(
				message
			);
		}

		
		if (n > 100) { 
			step *= 20;
			System.out.println("n=" + n + " for [" + min +", " + max + "]");
		} else if (n > 50) { 
			step *= 10;
		} else if (n > 20) {
			step *= 5;
		} else if (n > 10) {
			step *= 2;
		}
		
		// Negative ticks start at the smallest step multiple not below min (min -7.5 with step 2
		// gives -6) and stop before zero. The loop below starts at zero, so zero is added only
		// once.
		if (min < 0) {
			double x = -Math.floor(-min/step) * step;
			while (x < 0) {
				if (x >= min && x <= max) {
					list.add(new Tick(x));
				}
				x += step;
			}
		}
		
		double v;
		if (min > 0) {
			v = Math.ceil(min/step) * step;
		} else {
			v = 0;
		}
		
		while (v <= max) {
			if (v >= min && v <= max) {
				list.add(new Tick(v));
			}
			v += step;
		}
		
		return list;
	}
	
	public static Labeler createLabelFormatter(double min, double max, boolean log, String axisId, boolean includeTimeTicks) {
		// Labels are numeric unless the axis is linear and time ticks are either requested or
		// implied by epoch-millisecond ends, the same test generateTicks uses.
		if (log || !includeTimeTicks && !(TimeUtils.isEpochMillis(min) && TimeUtils.isEpochMillis(max))) {
			DecimalFormat sf = createDecimalFormat(min, max, log);
			
			int n = decimalDigits(min, max, log);
			String d = TextUtil.repeat("#", n);
			
			DecimalFormat f = new DecimalFormat("#0."+d);
			
			return new NumberLabelFormatter(axisId, f, sf);
		}
		
		DateFormat sdf = TimeTicks.formatFor(min, max);
		return new DateLabelFormatter(sdf);
	}
	
	public static String formatWithSiPrefix(double v, DecimalFormat d, String axisId) {
		
		// Values strictly between 0.001 and 1000, below 1e-24 or above 1e28 get no prefix and
		// return null. Example: 2500 gives d.format(2.5) followed by axisId and k; exactly 1000
		// takes k, and exactly 0.001 takes m.
		if (
			Math.abs(v) > 0.001 &&
			Math.abs(v) < 1000
		) {
			return null;
		}
		if (Math.abs(v) < 1e-24) {
			return null;
		}
		if (Math.abs(v) > 10_000_000_000_000_000_000_000_000_000d) {
			return null;
		}
		
		if (Math.abs(v) >= 1_000_000_000_000_000_000_000_000d) {
			return d.format(v * 1e-24) + axisId + "Y";
		}
		
		if (Math.abs(v) >= 1_000_000_000_000_000_000_000d) {
			return d.format(v * 1e-21) + axisId + "Z";
		}
		
		if (Math.abs(v) >= 1_000_000_000_000_000_000d) {
			return d.format(v * 1e-18) + axisId + "E";
		}
		
		
		if (Math.abs(v) >= 1_000_000_000_000_000d) {
			return d.format(v * 1e-15) + axisId + "P";
		}
		
		
		if (Math.abs(v) >= 1_000_000_000_000d) {
			return d.format(v * 1e-12) + axisId + "T";
		}
		
		
		if (Math.abs(v) >= 1_000_000_000) {
			return d.format(v * 1e-9) + axisId + "G";
		}
		
		if (Math.abs(v) >= 1_000_000) {
			return d.format(v * 1e-6) + axisId + "M";
		}
		
		if (Math.abs(v) >= 1_000) {
			return d.format(v * 1e-3) + axisId + "k";
		}
		
		if (Math.abs(v) >= 1e-3) {
			return d.format(v * 1e3) + axisId + "m";
		}
		
		if (Math.abs(v) >= 1e-6) {
			return d.format(v * 1e6) + axisId + "u";
		}
		
		if (Math.abs(v) >= 1e-9) {
			return d.format(v * 1e9) + axisId + "n";
		}
		
		if (Math.abs(v) >= 1e-12) {
			return d.format(v * 1e12) + axisId + "p";
		}
		
		if (Math.abs(v) >= 1e-15) {
			return d.format(v * 1e15) + axisId + "f";
		}
		
		if (Math.abs(v) >= 1e-18) {
			return d.format(v * 1e18) + axisId + "a";
		}
		
		if (Math.abs(v) >= 1e-21) {
			return d.format(v * 1e21) + axisId + "z";
		}
		
		if (Math.abs(v) >= 1e-24) {
			return d.format(v * 1e24) + axisId + "y";
		}
		
        return null;
    }
	
	static DecimalFormat createDecimalFormat(double min, double max, boolean log) {
		// Log ranges over six decades use scientific notation.
		if (log && max/min > 1e6) {
			return new DecimalFormat("0.##E0");
		}
		
		if (min >= max) {
			return new DecimalFormat("0.#");
		}
		double nint = Math.log10(maxAbs(min, max));
		double mlog = Math.log10(Math.abs(min));
		double xratio = Math.log10(max-min);
		
		String exponent = "";
		
		// Very large or very small magnitudes switch to an exponent and drop the min term.
		// Example: min 1, max 3 gives nint 0.477, mlog 0 and xratio 0.301, so N is ceil(0.176)+1 =
		// 2 and the mask is ##0.##.
		if (nint > 5 || nint < -4) {
			exponent = "E0";
			mlog = 0;
		}
		
		int N = (int)Math.min(16, Math.ceil(nint - xratio - mlog) + 1);
		
		if (N < 1 ) {
			N = 1;
		}
		
		String sN = TextUtil.repeat("#", N);
		
		String mask = "##0." + sN + exponent;
		
		return new DecimalFormat(mask);
	}
	
	public static int decimalDigits(double min, double max, boolean isLog) {
		if (min >= max) {
			return 6;
		}
		
		// Log axes use fixed digit counts by ratio, and a ratio of 10 or less falls through to the
		// linear formula.
		if (isLog) {
			if (max/min > 1e6) {
				return 1;
			} else
			if (max/min > 1e3) {
				return 2;
			} else if (max/min > 10) {
				return 3;
			}
		}
		double nint = Math.log10(maxAbs(min, max));
		double xratio = Math.log10(max-min);
		
		// Digits grow as the span shrinks relative to the magnitude: min 1, max 3 gives
		// |0.477-0.301|+1, truncated to 1. The result is clamped to 1..16.
		int N = (int)Math.min(16, Math.abs(nint - xratio) + 1);
		
		if (N < 1 ) {
			N = 1;
		}
		
		return N;
	}
}
