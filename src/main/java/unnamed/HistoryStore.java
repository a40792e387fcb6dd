package unnamed;

/**
 * Per-project history, held by ProjectSettings (getHistoryStore).
 */
public final class HistoryStore {
    /** the search history: lists with the search text first, newest first */
    private final java.util.List entries = new java.util.ArrayList();

    /** Adds an entry in front, replacing an older one with the same text; keeps the last 20. */
    public synchronized void add(java.util.List entry) {
        for (java.util.Iterator it = entries.iterator(); it.hasNext();) {
            if (((java.util.List) it.next()).get(0).equals(entry.get(0)))
                it.remove();
        }
        entries.add(0, entry);
        while (entries.size() > 20)
            entries.remove(entries.size() - 1);
    }

    public synchronized java.util.List getEntries() {
        return new java.util.ArrayList(entries);
    }
}
