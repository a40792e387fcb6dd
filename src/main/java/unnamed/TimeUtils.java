/*
 * Static helpers that turn millisecond and nanosecond spans into short readable strings and format
 * timestamps relative to today. isToday and the relative formatters rely on getTodayStart, a
 * cached local midnight. All date formats are static SimpleDateFormat instances shared by every
 * caller.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class TimeUtils {

    /**
     * The 0.0 pattern always prints one decimal, for example 1.5 or 0.3.
     */
    static final DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");

    public static final String formatDuration( long duration ) {
        return formatDuration( duration, false );
    }

    /**
     * A negative start time yields ?.
     */
    public static final String formatElapsed(long fromTime) {
        if( fromTime < 0 ) return "?";
        long duration = System.currentTimeMillis() - fromTime;
        return formatDuration( duration, false);
    }

    /**
     * Zero until the first call, which forces a compute.
     */
    private static long cachedDayStart = 0;

    /**
     * The cache is recomputed when at least 24 h have passed since the cached midnight, or when
     * the clock reads earlier than it.
     */
    public synchronized static long getTodayStart() {
        long cacheAge = System.currentTimeMillis() - cachedDayStart;
        if( cacheAge < 0 || cacheAge >= 1000L*3600L*24L ) {
            cachedDayStart = startOfDay(System.currentTimeMillis());
        }
        return cachedDayStart;
    }

    /**
     * Calendar.getInstance uses the default time zone and locale, so the midnight is local.
     */
    public static long startOfDay(long millis) {
        Calendar startDate = GregorianCalendar.getInstance();
        startDate.setTimeInMillis(millis);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        return startDate.getTimeInMillis();
    }

    /**
     * True when millis falls from todayStart inclusive to 24 h later exclusive.
     */
    public static boolean isToday(long millis) {
        long todayStart = getTodayStart();
        return millis - todayStart >= 0 && millis - todayStart < 86400000L;
    }

    /**
     * Rounds to the nearest whole day and goes negative for future times; for example, 36 h ago
     * gives round(1.5) = 2.
     */
    public static int daysSince(long millis) {
        return (int) java.lang.Math.round((1.0 * System.currentTimeMillis() - millis) / 8.64E07);
    }

    public static boolean isEpochMillis(double value) {
        return value > 100000000000.0 && value < 2000000000000.0;
    }

    /**
     * Picks a unit by magnitude: under 1200 ms in ms, and under 60 000 ms in whole seconds. Under
     * 4 320 000 ms (72 min) it uses minutes, with one decimal below 3. From one day on, unless
     * showMinutes is set, it uses days up to 30, then 30-day months up to 13, then 360-day years.
     * Anything else is hours with one decimal; for example, 5 000 000 ms is 1.39 h and prints 1.4
     * h.
     */
    public static final String formatDuration( long duration, boolean showMinutes ) {

        // A negative value is formatted as positive with a leading minus, so mag equals duration
        // below this point.
        if( duration < 0 ) return "-" + formatDuration(-duration, showMinutes);
        long mag = Math.abs(duration);

        if( mag < 1200 ) return ""+duration+" ms";
        if( mag < 1200*50 ) return roundToInt(duration/1000.0)+" s";
        if( mag < 1200*3600 ) {
            double duratMin = (duration/1000.0)/60;
            if( Math.abs(duratMin) < 3.0 ) return oneDecimalFormat.format(duratMin) + " m";
            return roundToInt(duratMin) + " m";
        }

        // With showMinutes true, spans of 72 min or more are always shown in hours.
        if( !showMinutes && mag >= 86400000L ) {

            if( mag < 2592000000L ) {
                // 30 days
                double durationDay = ((duration / 1000.0) / 3600.0 / 24.0);
                if( Math.abs(durationDay) < 2.0) return oneDecimalFormat.format(durationDay) + " day";
                int days = roundToInt(durationDay);
                return ""+days+" day" + (days != 1 ? "s" : "");
            }

            if( mag < 33696000000L ) {
                // 13 months
                double durationMonth = ((duration / 1000.0) / 3600.0 / 24.0 / 30.0);
                if( Math.abs(durationMonth) < 1.5) return oneDecimalFormat.format(durationMonth) + " month";
                int months = roundToInt(durationMonth);
                return ""+months+" month" + (months != 1 ? "s" : "");
            }

            double durationYear = ((duration / 1000.0) / 3600.0 / 24.0 / 30.0 / 12.0);
            if( durationYear < 1.5) return oneDecimalFormat.format(durationYear) + " year";
            int years = roundToInt(durationYear);
            return ""+years+" year" + (years != 1 ? "s" : "");

        }

        double durationHour = ((duration / 1000.0) / 3600.0);
        return oneDecimalFormat.format(durationHour) + " h";

    }

    /**
     * Whole seconds are truncated, not rounded. For example, 125 000 ms gives 125 s and 2 minutes,
     * so it prints 2 m 5 s.
     */
    public static String formatDurationShort(long dur) {
        if( dur == 0 ) return "0 s";
        if( dur < 0 ) return "-" + formatDurationShort(-dur);
        if( dur < 1000 ) return dur + " ms";

        int secs = (int) (dur/1000);
        if( dur < 1000*60 ) return (dur/1000)+" s";

        int mins = secs / 60;
        return mins+" m "+ (secs - mins*60) + " s";
    }



    public static String formatNanos(long nanos) {
        if( nanos < 0 ) {
            return "-" + formatNanos(-nanos);
        }

        // Above 1e8 ns (100 ms) the value is converted to ms and formatted with showMinutes true.
        // Above 1e5 ns it shows truncated microseconds, so 250 000 ns gives 250 µs.
        if( nanos > 1e8  ) return formatDuration( (long)(nanos / 1e6 ), true);
        if( nanos > 1e5  ) return ""+ (int)(nanos/1e3) + " \u00b5s";
        return ""+nanos+" ns";
    }

    public static SimpleDateFormat shortDateFormat = new SimpleDateFormat( "MMM dd yyyy" );
    public static SimpleDateFormat dateTimeWeekFormat = new SimpleDateFormat( "yyyy-MM-dd EE HH:mm" );
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm" );
    public static SimpleDateFormat isoDateFormat = new SimpleDateFormat( "yyyy-MM-dd" );
    public static SimpleDateFormat monthDateTimeFormat = new SimpleDateFormat( "MMM dd yyyy HH:mm" );
    public static SimpleDateFormat weekdayDateTimeFormat = new SimpleDateFormat( "EE MMM dd yyyy HH:mm" );
    public static SimpleDateFormat isoDateTimeFileFormat = new SimpleDateFormat( "yyyy-MM-dd  HH-mm" );
    public static SimpleDateFormat timeFormat = new SimpleDateFormat( "HH:mm" );

    public static String formatMonthDateTime( long time ) {
        return monthDateTimeFormat.format( time );
    }

    /**
     * Uses the same day checks as formatRelativeDate, appending the time of day, or falls back to
     * a full date and time.
     */
    public static String formatRelativeDateTime( long time ) {
        if( isToday( time ) ) {
            return "Today " + timeFormat.format( time );
        }
        if( isToday(time+86400000L) ) {
            return "Yesterday " + timeFormat.format( time);
        }
        if( isToday(time-86400000L) ) {
            return "Tomorrow " + timeFormat.format( time );
        }
        return dateTimeFormat.format( time );
    }

    /**
     * Shifting by one day tests the neighbouring days. If time plus 24 h lands in today, time was
     * yesterday; if time minus 24 h does, it is tomorrow.
     */
    public static String formatRelativeDate( long time ) {
        if( isToday( time ) ) {
            return "Today";
        }
        if( isToday(time+86400000L) ) {
            return "Yesterday";
        }
        if( isToday(time-86400000L) ) {
            return "Tomorrow";
        }
        return isoDateFormat.format( time );
    }

    public static String formatRelativeDateWeekday( long time ) {
        if( isToday( time ) ) {
            return "Today " + timeFormat.format( time );
        }
        if( isToday(time+86400000L) ) {
            return "Yesterday " + timeFormat.format( time);
        }
        if( isToday(time-86400000L) ) {
            return "Tomorrow " + timeFormat.format( time );
        }
        return dateTimeWeekFormat.format( time );
    }

    private static int roundToInt( double val ) {
        return (int) java.lang.Math.round(val);
    }

}
