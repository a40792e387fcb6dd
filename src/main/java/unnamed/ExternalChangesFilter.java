/*
 * Colors source nodes from green to red by how long ago their external change happened, using
 * timestamps from an ExternalChangeTracker that load creates. load restores the chosen age range
 * and the ignore-older choice from settings and measures the oldest timestamp. While the folder
 * box is ticked, load also fills savedTimes through RangeComputer, using a ChangeTimeLookup that
 * reads back into this filter's tracker. rate turns a node's age into a ratio against the chosen
 * range, and colorFor maps that ratio to a color. save stores the choices and calls load again, so
 * each save builds a new tracker.
 */
package unnamed;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * marks how old the external changes of the files are
 */
public final class ExternalChangesFilter implements ColorizationMode {

    ExternalChangeTracker fileTimes = null;
    /**
     * Age in days of the oldest tracked timestamp. load replaces the starting 1000 only when the
     * tracker reports a range.
     */
    private double oldestAgeDays = 1000;

    @Override
    public String toString() {
        return "External-changes";
    }

    /**
     * 0.0=youngest file
     * 1.0=very old file
     */
    public ColorRating rate(SourceNode n) {
        // fileTimes stays null until load runs, so nodes are unrated before the panel is created
        // or the settings are saved.
        if (fileTimes == null) {
            return ColorRating.unrated(n.getQualifiedName());
        }

        if (n.isFolder() && !colorizeFoldersBox.isSelected()) {
            return ColorRating.unrated(n.getQualifiedName());
        }

        double days = 0;

        long t = fileTimes.getTimestamp(n.getQualifiedName());
        // A folder with no timestamp of its own falls back to element 1 of its savedTimes entry.
        // That entry exists only if load filled savedTimes.
        if (t < 0 && n.isFolder() && colorizeFoldersBox.isSelected()) {
            if (!savedTimes.containsKey(n.getQualifiedName()))
                return ColorRating.unrated(n.getQualifiedName());
            t = ((long[]) savedTimes.get(n.getQualifiedName()))[1];
        }
        if (t <= 0) {
            return ColorRating.unrated(n.getQualifiedName());
        }
        final double ageDays = (1.0 * System.currentTimeMillis() - t) / (24 * 3600 * 1000);
        days = ageDays;

        double limit = 5;
        // Index 0 uses half the oldest age. Any index outside 0..6 keeps the limit of 5 days.
        switch (ageChoice.getSelectedIndex()) {
            case 0:
                limit = 0.5 * oldestAgeDays;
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
        // Ages within the limit score 0, which is green. An older age scores age divided by limit,
        // which is always above 1, so colorFor clamps it to red: 14 days against the 7-day limit
        // gives 2.0. With ignore-older ticked, such a node is unrated instead.
        if (days <= limit) {
            finalDays = 0;
        } else {
            if (ignoreOlderBox.isSelected())
                return ColorRating.unrated(n.getQualifiedName());
            finalDays = days / limit;
        }

        return new ColorRating(n.getQualifiedName(), colorFor(finalDays), finalDays);
    }

    public ColorRating rateName(String nodeName) {

        SourceNode n = StaticImportResolver.findExactType(nodeName);
        if (n == null) return ColorRating.unrated(nodeName);

        return rate(n);
    }

    /**
     * Clamps f to [0,1] and mixes red f with green 1-f at alpha 0.68, so 0.5 gives equal parts red
     * and green.
     */
    static Color colorFor(double f) {
        if (f < 0) f = 0;
        if (f > 1) f = 1;

        //from green to red:
        return new Color((float) f, (float) (1 - f), 0, 0.68f);
    }

    public void load() {
        if (AppContext.isSettingsReady()) {
            ageChoice.setSelectedIndex(AppContext.getSettings().getIntSetting("LastExternalChangesFocusFilter.Type", 2));
            ignoreOlderBox.setSelected(AppContext.getSettings().getBooleanSetting("LastExternalChangesFocusFilter.ignoreOlder", true));
            fileTimes = new ExternalChangeTracker();
            long[] range = fileTimes.getTimestampRange();
            // A lower bound of Long.MAX_VALUE is read as no timestamps, so oldestAgeDays and the
            // tooltip keep their previous values.
            if (range[0] != Long.MAX_VALUE) {
                oldestAgeDays = (System.currentTimeMillis() - range[0]) / (24 * 3600 * 1000.0);
                ageChoice.setToolTipText("oldest age: " + Math.ceil(oldestAgeDays) + " days");
            }

            if (colorizeFoldersBox.isSelected()) {
                ChangeTimeLookup source = new ChangeTimeLookup(this);
                RangeComputer.computeRanges(savedTimes, source);
            }

        }
    }

    void resetAgeChoice() {
        ageChoice.setSelectedIndex(2);
        save();
    }

    private final JComboBox ageChoice = new JComboBox(new Object[]{"all", "today", "last week", "last month ", "last quarter", "last 6 months", "last year"});
    private final JCheckBox ignoreOlderBox = new JCheckBox("ignore older", true);
    private final JCheckBox colorizeFoldersBox = new JCheckBox("colorize folders", false);
    final Map savedTimes = new HashMap();

    private JComponent panel = null;


    public JComponent createPanel() {
        load();
        if (panel != null) return panel;
        panel = SwingUtils.createSpacedRow(2, new Object[]{"View ", ageChoice, ignoreOlderBox, colorizeFoldersBox});
        return panel;
    }

    public void save() {
        if (AppContext.isSettingsReady()) {
            AppContext.getSettings().setIntSetting("LastExternalChangesFocusFilter.Type", ageChoice.getSelectedIndex());
            AppContext.getSettings().setBooleanSetting("LastExternalChangesFocusFilter.ignoreOlder", ignoreOlderBox.isSelected());
        }
        load();
    }
}
