/*
 * Holds the single active colorization mode and routes node ratings, sorting and view refreshes
 * through it. The filters array lists the modes on offer by name. The name stored under
 * UsedColorization picks the mode to reactivate when the singleton is first created. activate
 * loads a mode's settings before making it active. reapplyViews then reloads and repaints the
 * sources panel, refreshes the messages and saves the project.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

public final class SourceColorizer {

    public static final AgeFocusFilter PLAIN_FILTER = new AgeFocusFilter();
    public static final ExternalChangesFilter EXTERNAL_CHANGES_FILTER = new ExternalChangesFilter();
    public static final CoverageFilter NULL_FILTER = new CoverageFilter();
    public static final ReadWriteFilter READ_WRITE_FILTER = new ReadWriteFilter();

    /**
     * available color modes
     */
    static String NONE_LABEL = "< none >";
    static Object[] filters = new Object[]{
            NONE_LABEL,
            PLAIN_FILTER,
            new LastViewedFilter(),
            EXTERNAL_CHANGES_FILTER,
            READ_WRITE_FILTER,
            null,
            new CountFilter(true),
            new CountFilter(false),
            new UsedRefCountFilter(),
            new SearchHitsFilter(),
            new MessagesCountFilter(),
            null,
            NULL_FILTER,
            new LexicalClusterFilter()
    };

    /**
     * Matches each entry by its string form, so a mode is found by its display name. A null or
     * unmatched name yields NONE_LABEL.
     */
    static Object findFilterByName(String name) {
        if (name == null) return NONE_LABEL;
        for (Object o : filters) {
            if (name.equals("" + o)) {
                return o;
            }
        }
        return NONE_LABEL;
    }

    private static SourceColorizer instance = null;

    public static SourceColorizer instance() {
        if (instance != null) return instance;
        // instance is assigned before loadState runs. loadState calls instance() itself, so that
        // call returns at once instead of recursing.
        instance = new SourceColorizer();
        loadState();
        return instance;
    }

    public static void loadState() {
        instance();
        if (!AppContext.isSettingsReady()) return;
        final String enc = AppContext.getSettings().getSetting("UsedColorization", "?");
        if (enc.equalsIgnoreCase(NONE_LABEL)) return;
        Object m = findFilterByName(enc);
        // Unmatched names yield NONE_LABEL, which is not a ColorizationMode, so nothing is
        // activated in that case.
        if (m instanceof ColorizationMode) {
            activate((ColorizationMode) m, true);
        }
    }

    public static void refreshIfActive() {
        if (!instance().isActive()) return;
    }

    static boolean activate(ColorizationMode m, boolean reapply) {
        try {
            if (m != null)
                m.load();
            // The filter becomes active only after load succeeds; if load throws, the previous
            // filter stays active. Passing a null mode turns colorization off.
            instance().activeFilter = m;
            AppContext.getInstance().getStatusBar().setText("" + m);
            return true;
        } catch (Exception e) {
            AppContext.logError(e);
            AppContext.getInstance().getStatusBar().setText("FAILED");
            JOptionPane.showMessageDialog(null,
                "Can't activate the sources colorization filter:\n" + e.getMessage(),
                "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        } finally {
            // Views are reapplied whether or not activation succeeded.
            if (reapply) reapplyViews();
        }
    }

    static void reapplyViews() {
        try {
            AppContext.getInstance().getSourcesPanel().reloadModel(true);
            AppContext.getInstance().getSourcesPanel().repaint();
            AppContext.getInstance().getMessagesView().refreshMessages();
            AppContext.getInstance().saveProject();
        } catch (Exception e) {
            // Failures while refreshing are printed and not passed on to the caller.
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------end STATIC STUFF

    private ColorizationMode activeFilter = null;

    public boolean isActive() {
        return activeFilter != null;
    }

    public ColorRating evaluateByName(String name) {
        // Returns null when no filter is active. Callers such as ColorComparator check isActive
        // first.
        if (activeFilter == null) return null;
        return activeFilter.rateName(name);
    }

    public ColorRating evaluate(SourceNode c) {
        if (activeFilter == null) return null;
        return activeFilter.rate(c);
    }

    public static boolean isSortEnabled() {
        if (!AppContext.isSettingsReady()) return false;
        return AppContext.getSettings().getBooleanSetting("TTRW_applySort", false);
    }

    public List sortNodes(List nodes) {
        // nodes must hold qualified names as Strings. With sorting on, each name is rated and the
        // ratings are sorted by ColorRating's natural order. With no active filter, evaluateByName
        // returns null and the first name throws a RuntimeException.
        if (!isSortEnabled()) return nodes;
        List colors = new ArrayList();
        for (String n : (List<String>) nodes) {
            ColorRating org = evaluateByName(n);
            if (org == null) throw new RuntimeException("cant filter " + n);
            colors.add(org);
        }
        Collections.sort(colors);

        List out = new ArrayList();
        for (ColorRating t : (List<ColorRating>) colors) {
            out.add(t.name);
        }

        return out;
    }

    public static final ColorComparator COLOR_COMPARATOR = new ColorComparator();

}
