/*
 * Holds the outcome of a change scan in three public lists; ExternalChangeTracker.applyChanges
 * reads removed and changed as SourceFile entries and added as File entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChangesAnalysisResult
{
    public final List removed = new ArrayList();
    public final List changed = new ArrayList();
    public final List added = new ArrayList();

    public String toString()
    {

        return "ChangesAnalysisResult: "
            +"\nRemoved: "+removed
            +"\nChanged: "+changed
            +"\nAdded: "+added;
    }


    /**
     * True as soon as any of the three lists holds an entry.
     */
    public boolean hasChanges()
    {
        if ( added.size() > 0 ) return true;
        if ( changed.size() > 0 ) return true;
        if ( removed.size() > 0 ) return true;

        return false;
    }

}
