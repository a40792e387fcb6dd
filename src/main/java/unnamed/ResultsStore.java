package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the search results (the MarkerStore hits and the summary of the search tab) across
 * sessions, in the project's .searchresults file.
 */
public final class ResultsStore {
    private static ResultsStore instance;

    public static synchronized ResultsStore getInstance() {
        if (instance == null) instance = new ResultsStore();
        return instance;
    }

    private ResultsStore() {
    }

    private static File storeFile(ProjectSettings settings) {
        return new File(settings.getTideDir(), ".searchresults");
    }

    /** Empties the results and the search tab. */
    public void clear() {
        MarkerStore.getInstance().clear();
        ResultsPanel.getInstance().setSummary("");
        ResultsPanel.getInstance().refreshView();
    }

    /** Stores the summary then one entry per hit. */
    public void save(ProjectSettings settings) {
        final TypedList list = new TypedList();
        list.add(ResultsPanel.getInstance().searchField.getText());
        synchronized (MarkerStore.getInstance()) {
            for (Iterator it = MarkerStore.getInstance().byFile.values().iterator(); it.hasNext();) {
                for (Iterator l = ((List) it.next()).iterator(); l.hasNext();) {
                    list.add(((SourceLocation) l.next()).toMessage());
                }
            }
        }
        FileUtils.saveVector(storeFile(settings), list);
    }

    /** Loads the results saved for the project; false when there are none. */
    public boolean load(ProjectSettings settings) {
        final File f = storeFile(settings);
        if (!f.exists()) return false;
        final TypedList list = FileUtils.loadVector(f, true);
        if (list.isEmpty()) return false;
        for (int i = 1; i < list.size(); i++) {
            // Hits in sources that are gone are dropped.
            final SourceLocation loc = SourceLocation.fromMessage((TypedList) list.get(i));
            if (loc != null) MarkerStore.add(loc);
        }
        ResultsPanel.getInstance().setSummary(list.getString(0));
        ResultsPanel.getInstance().refreshView();
        return true;
    }

    /** Shows the search text saved by older versions, which kept no hits, as the summary. */
    public void restoreSearch(String text) {
        if (text.trim().length() > 0) {
            ResultsPanel.getInstance().setSummary(text.trim());
        }
    }
}
