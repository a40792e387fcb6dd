package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The search hits (markers) of the last search, by qualified source name. They move with the
 * lines when the editor inserts or deletes lines, like the messages of MessageStore.
 */
public final class MarkerStore {

    private static MarkerStore instance = null;

    /** qualified source name -> list of SourceLocation, in key order */
    public final Map<String, List<SourceLocation>> byFile = new TreeMap<String, List<SourceLocation>>();

    private MarkerStore() {
    }

    public static synchronized MarkerStore getInstance() {
        if (instance == null) instance = new MarkerStore();
        return instance;
    }

    /** convenience shortcut */
    public static void add(SourceLocation location) {
        synchronized (getInstance()) {
            CollectionUtils.addToMultiMap(getInstance().byFile, location.file.getQualifiedName(), location);
        }
    }

    public synchronized void clear() {
        byFile.clear();
    }

    /** the hits in the source, null if none */
    public synchronized List<SourceLocation> getLocations(String fullName) {
        return byFile.get(fullName);
    }

    public synchronized void removeEntry(SourceLocation location) {
        final String key = location.file.getQualifiedName();
        final List<SourceLocation> locs = byFile.get(key);
        if (locs == null) return;
        locs.remove(location);
        if (locs.isEmpty()) byFile.remove(key);
    }

    /** moves the hits more than one line past line by offset lines, as MessageStore does. */
    public synchronized void shiftLines(String fullName, int line, int offset) {
        final List<SourceLocation> locs = byFile.get(fullName);
        if (locs == null) return;
        for (SourceLocation loc : locs) {
            if (loc.line > line + 1) {
                loc.shift(offset);
            }
        }
    }

    /** removes the hits from startLine to endLine, both included. */
    public synchronized void removeLineRange(String fullName, int startLine, int endLine) {
        final List<SourceLocation> locs = byFile.get(fullName);
        if (locs == null) return;
        for (Iterator<SourceLocation> it = locs.iterator(); it.hasNext();) {
            final SourceLocation loc = it.next();
            if (loc.line >= startLine && loc.line <= endLine) it.remove();
        }
        if (locs.isEmpty()) byFile.remove(fullName);
    }
}
