package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JScrollPane;

/**
 * Distribution of file modification dates: oldest, median and newest, and the count per year and
 * per month, shown in a text window.
 */
final class DateAnalysis {

    private DateAnalysis() {
    }

    static void analyse(List<Long> dates, String title) {
        StringBuilder sb = new StringBuilder();
        sb.append(dates.size() + " files in " + title + "\n");
        if (!dates.isEmpty()) {
            List<Long> sorted = new ArrayList<Long>(dates);
            Collections.sort(sorted);
            SimpleDateFormat full = TimeUtils.dateTimeFormat;
            sb.append("\noldest: " + full.format(new Date(sorted.get(0))));
            sb.append("\nmedian: " + full.format(new Date(sorted.get(sorted.size() / 2))));
            sb.append("\nnewest: " + full.format(new Date(sorted.get(sorted.size() - 1))) + "\n");
            Map<String, Integer> years = new TreeMap<String, Integer>();
            Map<String, Integer> months = new TreeMap<String, Integer>();
            SimpleDateFormat y = new SimpleDateFormat("yyyy");
            SimpleDateFormat m = new SimpleDateFormat("yyyy-MM");
            for (Long t : sorted) {
                String ys = y.format(new Date(t)), ms = m.format(new Date(t));
                years.put(ys, years.containsKey(ys) ? years.get(ys) + 1 : 1);
                months.put(ms, months.containsKey(ms) ? months.get(ms) + 1 : 1);
            }
            sb.append("\nper year:");
            for (Map.Entry<String, Integer> e : years.entrySet()) sb.append("\n  " + e.getKey() + ": " + e.getValue());
            sb.append("\n\nper month:");
            for (Map.Entry<String, Integer> e : months.entrySet()) sb.append("\n  " + e.getKey() + ": " + e.getValue());
        }
        SwingUtils.createFrame("Dates of " + title, new JScrollPane(SwingUtils.createMessageText(sb.toString())), false);
    }
}
