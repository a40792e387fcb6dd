package snow.sortabletable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import unnamed.FilterableTableModel;
import unnamed.RowMapper;
import unnamed.SearchFilterPanel;
import unnamed.ValueCellRenderer;
import unnamed.ValuePreviewMouseListener;

/**
 * Viewer of the look and feel's UI defaults: one row per key with the value's type and the value
 * itself (colors, fonts, icons, borders and painters are drawn by ValueCellRenderer). A search
 * bar filters the rows; a double click previews the value.
 */
public class UIKeysViewer extends JFrame {

    private final ValuesModel model = new ValuesModel();
    private final RowMapper rowMapper = new RowMapper(model, 0, true);
    private final JTable table = new JTable(rowMapper);

    /**
     * @param show shows the viewer at once
     */
    public UIKeysViewer(boolean show) {
        super("UI defaults of " + UIManager.getLookAndFeel().getName());
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        rowMapper.bindTable(table);
        new ValueCellRenderer(rowMapper, table);
        table.addMouseListener(new ValuePreviewMouseListener(this));
        add(new SearchFilterPanel("Search: ", rowMapper, false), BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        setSize(700, 600);
        setLocationRelativeTo(null);
        if (show) setVisible(true);
    }

    public static JTable getTable(UIKeysViewer viewer) {
        return viewer.table;
    }

    public static RowMapper getRowMapper(UIKeysViewer viewer) {
        return viewer.rowMapper;
    }

    public static FilterableTableModel getModel(UIKeysViewer viewer) {
        return viewer.model;
    }

    private static final Pattern RGB = Pattern.compile("(?:^|[ (])p?[cC]olor=(\\d+),(\\d+),(\\d+)");

    /**
     * The colors named in a Nimbus DerivedColor's text: its own color (color=r,g,b) and its
     * parent's (pColor=r,g,b).
     */
    public static List<Color> parseColors(String derivedColorText) {
        List<Color> colors = new ArrayList<Color>();
        Matcher m = RGB.matcher(derivedColorText);
        while (m.find()) {
            colors.add(new Color(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
        }
        return colors;
    }

    /** The parts of a DerivedColor as swatches, with its text. */
    public static JPanel derivedColorComponent(String derivedColorText) {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel swatches = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (Color c : parseColors(derivedColorText)) {
            JPanel swatch = new JPanel();
            swatch.setOpaque(true);
            swatch.setBackground(c);
            swatch.setBorder(BorderFactory.createLineBorder(Color.black));
            swatch.setPreferredSize(new java.awt.Dimension(60, 40));
            swatches.add(swatch);
        }
        panel.add(swatches, BorderLayout.CENTER);
        panel.add(new JLabel(derivedColorText), BorderLayout.SOUTH);
        return panel;
    }

    /** key, value type and value of each UI default, sorted by key */
    static final class ValuesModel extends FilterableTableModel {
        private final List<String> keys = new ArrayList<String>();
        private final List<Object> values = new ArrayList<Object>();

        ValuesModel() {
            UIDefaults defaults = UIManager.getLookAndFeelDefaults();
            TreeMap<String, Object> sorted = new TreeMap<String, Object>();
            for (Enumeration e = defaults.keys(); e.hasMoreElements();) {
                Object k = e.nextElement();
                Object v = defaults.get(k);
                if (v != null) sorted.put("" + k, v);
            }
            keys.addAll(sorted.keySet());
            values.addAll(sorted.values());
        }

        public int getRowCount() {
            return keys.size();
        }

        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int c) {
            return c == 0 ? "Key" : c == 1 ? "Type" : "Value";
        }

        @Override
        public Class getColumnClass(int c) {
            return c == 2 ? Object.class : String.class;
        }

        public Object getValueAt(int row, int c) {
            if (c == 0) return keys.get(row);
            if (c == 1) return values.get(row).getClass().getSimpleName();
            return values.get(row);
        }
    }
}
