/*
 * Holds a labelled, timestamped list of TLintPersistentState entries and converts it to and from a
 * plain list: format version, label, timestamp, then the list of serialized entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SavedStats
{
    public long timestamp;
    public String label;
    public List entries;

    public SavedStats()
    {
        // The timestamp defaults to the creation time in milliseconds.
        this.timestamp = System.currentTimeMillis();
        this.label = "";
        this.entries = new ArrayList();
    }

    public List serialize()
    {
        List oResult = new ArrayList();
        int version = 1;
        // Index 0 holds format version 1; deserialize skips it.
        oResult.add(version);
        oResult.add(this.label);
        oResult.add(this.timestamp);

        List entries = new ArrayList();
        oResult.add(entries);
        for (Iterator it=this.entries.iterator(); it.hasNext();) {
            TLintPersistentState e = (TLintPersistentState) it.next();
            entries.add(e.serialize());
        }

        return oResult;
    }


    public void deserialize(List iList)
    {
        int i = 0;
        // Pre-increment starts reading at index 1, after the version. Entries are appended to the
        // existing list rather than replacing it.
        this.label = (String) iList.get(++i);
        this.timestamp = (Long) iList.get(++i);

        List entries = (List) iList.get(++i);
        for (Iterator it=entries.iterator(); it.hasNext();) {
            List e = (List) it.next();
            TLintPersistentState entry = new TLintPersistentState();
            entry.deserialize(e);
            this.entries.add(entry);
        }
    }
}
