package unnamed;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * marks how old the last modification of the source files is
 */
public final class AgeFocusFilter implements ColorizationMode {

    @Override
    public String toString() {
        return "Age";
    }

    /**
     * Sources modified within the chosen limit score 0 (green); older ones score age/limit (red).
     * A folder takes the newest time of its files.
     */
    public ColorRating rate(SourceNode n) {
        long t = 0;
        if (n instanceof SourceFile && !n.isFolder()) {
            t = ((SourceFile) n).getLastModified();
        } else {
            for (int i = 0; i < n.getChildCount(); i++) {
                Object o = n.getChildAt(i);
                if (o instanceof SourceFile) t = Math.max(t, ((SourceFile) o).getLastModified());
            }
        }
        if (t <= 0) {
            return ColorRating.unrated(n.getQualifiedName());
        }
        final double ageDays = (1.0 * System.currentTimeMillis() - t) / (24 * 3600 * 1000);
        final double[] limits = {3650, 1, 7, 30, 3 * 30, 6 * 30, 365};
        double limit = limits[Math.max(0, typeChoice.getSelectedIndex())];
        double score = ageDays <= limit ? 0 : ageDays / limit;
        return new ColorRating(n.getQualifiedName(), colorFor(score), score);
    }

    public ColorRating rateName(String nodeName) {
        SourceNode n = StaticImportResolver.findExactType(nodeName);
        if (n == null) return ColorRating.unrated(nodeName);
        return rate(n);
    }

    static Color colorFor(double f) {
        if (f < 0) f = 0;
        if (f > 1) f = 1;
        return new Color((float) f, (float) (1 - f), 0, 0.68f);
    }

    public void load() {
        if (AppContext.isSettingsReady()) {
            typeChoice.setSelectedIndex(AppContext.getSettings().getIntSetting("AgeFocusFilter.Type", 2));
        }
    }

    private final JComboBox typeChoice = new JComboBox(new Object[]{"all", "today", "last week", "last month ", "last quarter", "last 6 months", "last year"});

    private JComponent panel = null;

    public JComponent createPanel() {
        load();
        if (panel != null) return panel;
        panel = SwingUtils.createSpacedRow(2, new Object[]{"Modified ", typeChoice});
        return panel;
    }

    public void save() {
        if (AppContext.isSettingsReady()) {
            AppContext.getSettings().setIntSetting("AgeFocusFilter.Type", typeChoice.getSelectedIndex());
        }
    }
}
