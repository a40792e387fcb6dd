package unnamed;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * One query of a filter bar: a text matched against one column (or all, column -1), joined to
 * the previous query by And/Or (the Not forms negate it). The text form given to create chooses
 * the match: "=text" equals, "text*" starts with, "*text" ends with, "/regex/" a regular
 * expression over the whole cell, anything else contains. RowMapper counts the rows each query
 * accepts in count.
 */
public final class ActiveFilter {

    public enum Mode {
        Equals, Contains, StartsWith, EndsWith, RegEx
    }

    public String value;

    public int column = -1;

    public FilterJoin join = FilterJoin.Or;

    public Mode mode = Mode.Contains;

    public Pattern pattern;

    public int count = 0;

    /**
     * Builds a query from its text form (see the class comment), over all columns, joined with Or.
     */
    public static ActiveFilter create(String text) {
        ActiveFilter f = new ActiveFilter();
        String t = text == null ? "" : text;
        if (t.length() > 2 && t.startsWith("/") && t.endsWith("/")) {
            try {
                f.pattern = Pattern.compile(t.substring(1, t.length() - 1), Pattern.CASE_INSENSITIVE);
                f.mode = Mode.RegEx;
            } catch (PatternSyntaxException e) {
                f.mode = Mode.Contains;
            }
        } else if (t.length() > 1 && t.startsWith("=")) {
            t = t.substring(1);
            f.mode = Mode.Equals;
        } else if (t.length() > 1 && t.endsWith("*")) {
            t = t.substring(0, t.length() - 1);
            f.mode = Mode.StartsWith;
        } else if (t.length() > 1 && t.startsWith("*")) {
            t = t.substring(1);
            f.mode = Mode.EndsWith;
        }
        f.value = t;
        return f;
    }

    /** A query whose join is AndNot or OrNot keeps the rows it does not match. */
    public boolean isNegated() {
        return join == FilterJoin.AndNot || join == FilterJoin.OrNot;
    }

    /** An empty query has nothing left to test and accepts every row. */
    public boolean isExhausted() {
        return value == null || value.length() == 0;
    }

    @Override
    public String toString() {
        return value;
    }
}
