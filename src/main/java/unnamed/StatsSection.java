/*
 * Holds a name, a path and its own copy of the given items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StatsSection
{
    final String name;
    final String path;
    final List items = new ArrayList();

    public StatsSection(String iName, String iPath, List items)
    {
        this.name = iName;
        this.path = iPath;

        this.items.addAll(items);
    }
}
