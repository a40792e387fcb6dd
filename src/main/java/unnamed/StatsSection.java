package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StatsSection
{
    final String name;
    final String value;
    final List items = new ArrayList();

    /**
     * Copies the given items into its own list. A null list throws here.
     */
    public StatsSection(String iName, String iValue, List items)
    {
        this.name = iName;
        this.value = iValue;

        this.items.addAll(items);
    }
}
