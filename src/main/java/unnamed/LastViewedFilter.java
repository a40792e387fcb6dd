/*
 * Colors source nodes from green to red by how long ago they were last viewed, measured against an
 * age range chosen in a combo box whose index is kept in settings. A file uses its own last-viewed
 * time and a folder uses the latest time among its direct children. rate turns that age into a
 * ratio over the range limit, and colorFor maps the ratio to a color.
 */
package unnamed;

import java.awt.Color;
import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * marks how old the last viewing was
 */
public final class LastViewedFilter implements ColorizationMode {

    private double oldestAgeDays = 1000;

    @Override
    public String toString() {
        return "Last-viewed";
    }

    public ColorRating rate(SourceNode n) {

        // t stays 0 for a folder whose direct children were never viewed or are not SourceNodes,
        // and that folder is then unrated.
        long t = 0;

        if (!n.isFolder()) {
            t = n.getLastViewed();
        } else {
            Enumeration e = n.children();
            while (e.hasMoreElements()) {
                Object o = e.nextElement();
                if (o == null || !(o instanceof SourceNode)) continue;
                SourceNode kid = (SourceNode) o;
                if (kid.getLastViewed() > t) t = kid.getLastViewed();
            }

        }

        if (t <= 0) {
            return ColorRating.unrated(n.getQualifiedName());
        }
        // The division is on doubles, so the age keeps fractional days: 36 hours gives 1.5.
        final double ageDays = (System.currentTimeMillis() - t) / (24.0 * 3600 * 1000);


        double limit = 5;
        // Index 0 uses oldestAgeDays, which holds 1000 in this class. Any index outside 0..6 keeps
        // the limit of 5 days.
        switch (typeChoice.getSelectedIndex()) {
            case 0:
                limit = oldestAgeDays;
                break;
            case 1:
                limit = 1;
                break;
            case 2:
                limit = 7;
                break;
            case 3:
                limit = 30;
                break;
            case 4:
                limit = 3 * 30;
                break;
            case 5:
                limit = 6 * 30;
                break;
            case 6:
                limit = 365;
                break;
        }


        double finalDays;
        // This filter has no ignore-older option: an age of 10 days against the 7-day limit scores
        // about 1.43, and colorFor clamps that to full red.
        if (ageDays <= limit) {
            finalDays = 0;
        } else {
            finalDays = ageDays / limit;
        }

        return new ColorRating(n.getQualifiedName(), colorFor(finalDays), finalDays);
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
            // Index 2, last week, is the default when no setting is stored.
            typeChoice.setSelectedIndex(AppContext.getSettings().getIntSetting("LastViewedFocusFilter.Type", 2));
        }
    }

    private final JComboBox typeChoice = new JComboBox(new Object[]{"all", "today", "last week", "last month ", "last quarter", "last 6 months", "last year"});

    private JComponent panel = null;


    public JComponent createPanel() {
        load();
        if (panel != null) return panel;
        panel = SwingUtils.createSpacedRow(2, new Object[]{"View ", typeChoice});
        return panel;
    }

    /**
     * Only the range index is stored, and nothing is reloaded after saving.
     */
    public void save() {
        if (AppContext.isSettingsReady()) {
            AppContext.getSettings().setIntSetting("LastViewedFocusFilter.Type", typeChoice.getSelectedIndex());
        }
    }
}
