/*
 * Places calendar-aligned ticks across an epoch-millisecond range and picks a date pattern by
 * span. timeTicks chooses a calendar field and step count from the span in days, floors that field
 * to a multiple of the step and clears finer fields with alignCalendar. It then adds the step
 * until the time passes max; tickStep and niceNumber size year steps.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class TimeTicks {
	static final DateFormat yearFormat   = new SimpleDateFormat("yyyy");
	static final DateFormat monthFormat  = new SimpleDateFormat("yyyy-MM");
	static final DateFormat dayFormat    = new SimpleDateFormat("yyyy-MM-dd");
	static final DateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
	static final DateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
	static final DateFormat millisFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss.SSS");
	
	/**
	 * Over ten years shows years, over one year months, over ten days days, over ten hours minutes
	 * and over ten minutes seconds; anything shorter shows milliseconds.
	 */
	static DateFormat formatFor(double min, double max) {
		if (max - min > TimeUnit.DAYS.toMillis(10 * 365))
			return yearFormat;
		if (max - min > TimeUnit.DAYS.toMillis(365))
			return monthFormat;
		if (max - min > TimeUnit.DAYS.toMillis(10))
			return dayFormat;
		if (max - min > TimeUnit.HOURS.toMillis(10))
			return minuteFormat;
		
		if (max - min > TimeUnit.MINUTES.toMillis(10))
			return secondFormat;
		
		return millisFormat;
	}
	public static List timeTicks(double min, double max) {
		List list = new ArrayList();
		
		double magnitude = Math.ulp(TickMath.maxAbs(min, max));
		double udt       = max - min; 
		
		// A null result makes generateTicks fall back to numeric ticks.
		if (udt < magnitude) {
			System.out.println("date range below ulp=" + magnitude);
			return null;
		}
		
		Calendar calendar = Calendar.getInstance();
		
		// Lenient mode lets floored or stepped field values leave their normal range and roll into
		// neighbouring units; a day floored to 0, for example, becomes the last day of the
		// previous month.
		calendar.setLenient(true);
		calendar.setTimeInMillis((long)min);
		int n = -1;
		int calendarField = -1;
		
		double DT = (max - min)/TimeUnit.DAYS.toMillis(1);
		// Example: a fifteen-year span gives DT about 5475, so the field is YEAR with tickStep(15)
		// = 2, and an odd year is floored to the even year below.
		if (DT > 365 * 10) {
			calendarField = Calendar.YEAR;
			n = tickStep(DT/365.);
		} else
		if (DT > 310) {
			calendarField = Calendar.MONTH;
			n = 1;
			double dtMonths = DT / 31.;
			if (dtMonths > 40) {
				n = 6;
			} else
			if (dtMonths > 20) {
				n = 3;
			}
		} else
		if (DT > 10) {
			calendarField = Calendar.DAY_OF_MONTH;
			n = 1;
			if (DT > 100) {
				n = 14;
			} else if (DT > 50) {
				n = 7;
			} else if (DT > 20) {
				n = 2;
			}
		} else
		if (DT * 24 > 10) {
			calendarField = Calendar.HOUR_OF_DAY;
			n = 1;
			if (DT * 24. > 50) {
				n = 12;
			} else if (DT * 24. > 20) {
				n = 6;
			}
		} else
		if (DT * 1440 > 10) {
			calendarField = Calendar.MINUTE;
			n = 1;
			if (DT * 1440 > 200) {
				n = 60;
			} else if (DT * 1440. > 50) {
				n = 15;
			} else if (DT * 1440. > 30) {
				n = 5;
			}
		} else
		if (DT * 86400 > 1) {
			calendarField = Calendar.SECOND;
			n = 1;
			if (DT * 86400 > 300) {
				n = 60;
			} else if (DT * 86400 > 50) {
				n = 15;
			} else if (DT * 86400 > 20) {
				n = 5;
			}
		} else {
			// Reached only for spans of at most one second, where the steps count milliseconds.
			calendarField = Calendar.MILLISECOND;
			n = 1;
			if (max - min > 300) {
				n = 100;
			} else if (max - min > 100) {
				n = 20;
			} else if (max - min > 50) {
				n = 10;
			} else if (max - min > 20) {
				n = 5;
			}
		}
		
		if (calendarField != -1 && n >= 1) {
			if (n != 1) {
				calendar.set(
					calendarField, 
					TickMath.floorToMultiple(
						calendar.get(calendarField), 
						n
					)
				);
			}
			
			alignCalendar(calendar, calendarField);
			
			
			// The first aligned time can lie before min and is skipped; after 100 iterations the
			// loop logs a message and stops.
			int cnt = 0;
			while (true) {
				cnt += 1;
				
				long now = calendar.getTimeInMillis();
				if (cnt > 100) {
					System.out.println("ERROR: time=" + now + " for " + min + " .. " + max + " too much ticks");
					break;
				}
				
				if (now >= min && now <= max) {
					list.add(new Tick(now));
				}
				
				if (now > max) {
					break;
				}
				
				calendar.add(calendarField, n);
			}
		}
		
		return list;
	}
	
	/**
	 * Resets all calendar fields finer than the given field.
	 */
	public static void alignCalendar(Calendar cal, int field) {
		if (field == Calendar.MILLISECOND) {
			return;
		}
		// Each supported field returns after clearing the fields below it, while any other field
		// clears all of them and then throws.
		cal.set(Calendar.MILLISECOND, 0);
		
		if (field == Calendar.SECOND) {
			return;
		}
		cal.set(Calendar.SECOND, 0);
		
		if (field == Calendar.MINUTE) {
			return;
		}
		cal.set(Calendar.MINUTE, 0);
		
		if (field == Calendar.HOUR_OF_DAY) {
			return;
		}
		cal.set(Calendar.HOUR_OF_DAY, 0);
		if (field == Calendar.DAY_OF_MONTH) {
			return;
		}
		cal.set(Calendar.DAY_OF_MONTH, 1);
		
		if (field == Calendar.MONTH) {
			return;
		}
		cal.set(Calendar.MONTH, 0);
		
		if (field == Calendar.YEAR) {
			return;
		}
		
		throw new RuntimeException("unsupported calendar field " + field);
	}
	
	static int tickStep(double dt) {
		if (dt < 10) {
			throw new RuntimeException("" + dt);
		}
		// Spans over 100 years use one fifth of the span rounded by niceNumber: 300 years gives
		// 60, rounded down to 50.
		if (dt > 100) {
			return (int)niceNumber(dt/5);
		} else if (dt > 50) {
			return 10;
		} else if (dt > 20) {
			return 5;
		} else if (dt > 10) {
			return 2;
		} else {
			return 1;
		}
	}
	static double niceNumber(double x) {
		if (x <= 0) {
			throw new RuntimeException("x<=0 not supported " + x);
		}
		// Returns 1, 2 or 5 times the power of ten at or below x, whichever is largest without
		// exceeding x: 60 gives ratio 6 and so 50, and 30 gives 20.
		double ordenOfMagnitud = Math.pow(10, Math.floor(Math.log10(x)));
		double x2 = x/ordenOfMagnitud;
		
		if (x2 > 5) {
			return 5 * ordenOfMagnitud;
		} else if (x2 > 2) {
			return 2 * ordenOfMagnitud;
		} else {
			return ordenOfMagnitud;
		}
	}
}
