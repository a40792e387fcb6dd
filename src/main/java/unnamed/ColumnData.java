package unnamed;

import java.awt.BorderLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;

/**
 * Static helpers that read one column of a table model: its numbers, its texts, its distinct
 * values; plus the column tools popup of a RowMapper.
 */
public final class ColumnData {

    private ColumnData() {
    }

    /**
     * The values of the column as numbers, in row order. Cells that are no number are skipped when
     * skipInvalid is set, and are NaN otherwise.
     *
     * @return null when the column holds no number at all.
     */
    public static List<Double> numericValues(TableModel model, int col, boolean skipInvalid) {
        List<Double> values = new ArrayList<Double>();
        boolean any = false;
        for (int row = 0; row < model.getRowCount(); row++) {
            Double d = toDouble(model.getValueAt(row, col));
            if (d != null) any = true;
            if (d != null || !skipInvalid) values.add(d == null ? Double.NaN : d);
        }
        return any ? values : null;
    }

    private static Double toDouble(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof java.util.Date) return (double) ((java.util.Date) value).getTime();
        if (value == null) return null;
        try {
            return Double.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The cell texts of the column, in row order; empty cells are skipped when skipEmpty is set.
     */
    public static List<String> keyValues(TableModel model, int col, boolean skipEmpty) {
        List<String> values = new ArrayList<String>();
        for (int row = 0; row < model.getRowCount(); row++) {
            Object v = model.getValueAt(row, col);
            String s = v == null ? "" : v.toString();
            if (!skipEmpty || s.length() > 0) values.add(s);
        }
        return values;
    }

    public static Set<String> distinctValues(TableModel model, int col) {
        return new TreeSet<String>(keyValues(model, col, true));
    }

    /**
     * The column's texts split at dots and slashes into a tree: each map holds the next part of the
     * texts that share the parts above it.
     */
    public static Map<String, Object> splitValues(TableModel model, int col, boolean skipEmpty) {
        Map<String, Object> root = new TreeMap<String, Object>();
        for (String s : keyValues(model, col, skipEmpty)) {
            Map<String, Object> node = root;
            for (String part : s.split("[./\\\\]")) {
                Map<String, Object> child = (Map<String, Object>) node.get(part);
                if (child == null) node.put(part, child = new TreeMap<String, Object>());
                node = child;
            }
        }
        return root;
    }

    /**
     * Shows count, sum, min, max, mean and standard deviation of a model column's numbers, with
     * buttons to plot them alone or against another column. A hidden column is shown first.
     */
    public static void apply(RowMapper mapper, int modelColumn, String name) {
        if (!mapper.isColumnVisible(modelColumn)) mapper.setColumnSelected(modelColumn, true);
        int col = mapper.toViewColumn(modelColumn);
        List<Double> values = numericValues(mapper, col, true);
        if (values == null) {
            JOptionPane.showMessageDialog(null, "No valid numerical data found in column " + name, "No numerical data", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        double sum = 0, sum2 = 0, min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
        for (double d : values) {
            sum += d;
            sum2 += d * d;
            min = Math.min(min, d);
            max = Math.max(max, d);
        }
        int n = values.size();
        double mean = sum / n;
        double sd = Math.sqrt(Math.max(0, sum2 / n - mean * mean));
        JDialog d = new JDialog((Window) null, "Statistics of " + name);
        JTextArea text = new JTextArea("Count: " + n + "\nSum: " + sum + "\nMin: " + min + "\nMax: " + max + "\nMean: " + mean + "\nStandard deviation: " + sd);
        text.setEditable(false);
        d.add(new JScrollPane(text), BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        JButton plot = new JButton("Plot");
        plot.addActionListener(new PlotListener(mapper, col, name, d));
        buttons.add(plot);
        JButton against = new JButton("Plot against...");
        against.addActionListener(new ColumnMenuListener(mapper, col, name, d, against));
        buttons.add(against);
        d.add(buttons, BorderLayout.SOUTH);
        d.pack();
        d.setLocationRelativeTo(null);
        d.setVisible(true);
    }

    public static void setColumnName(RowMapper mapper, int col, String name) {
        mapper.setColumnName(mapper.toModelColumn(col), name);
    }

    public static void refresh(RowMapper mapper) {
        mapper.refresh();
    }

    /**
     * Drops the text filter, the query filters and the hidden columns.
     */
    public static void resetFilters(RowMapper mapper) {
        mapper.setFilter("", "", false);
        mapper.setActiveFilters(null);
        mapper.showAllColumns();
    }

    /**
     * Pops up the column tools of the mapper at a screen point: one check item per column to show
     * or hide it, reset and refresh.
     */
    public static void showPopup(RowMapper mapper, Point screenPoint) {
        JPopupMenu menu = new JPopupMenu(mapper.getTitle());
        FilterableTableModel model = mapper.getTableModel();
        for (int c = 0; c < model.getColumnCount(); c++) {
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(model.getColumnName(c), mapper.isColumnVisible(c));
            item.addActionListener(new ToggleListener4(mapper, c, item));
            menu.add(item);
        }
        menu.addSeparator();
        JMenuItem reset = new JMenuItem("Reset filters");
        reset.addActionListener(new ResetFilterAction2(mapper));
        menu.add(reset);
        JMenuItem refresh = new JMenuItem("Refresh");
        refresh.addActionListener(new RefreshAction5(mapper));
        menu.add(refresh);
        JMenuItem rows = new JMenuItem("Show rows in a table window...");
        rows.addActionListener(e -> MainWindow.show(mapper));
        menu.add(rows);
        // A window is the invoker, so the popup closes when the user clicks elsewhere: the newest
        // showing one under the point (the active window need not be the one clicked).
        Window w = null;
        for (Window x : Window.getWindows()) if (x.isShowing() && x.getBounds().contains(screenPoint)) w = x;
        if (w == null) w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        if (w != null && w.isShowing()) {
            Point origin = w.getLocationOnScreen();
            menu.show(w, screenPoint.x - origin.x, screenPoint.y - origin.y);
        }
    }
}
