/*
 * Accumulates one package's figures for the packages dialog: file and class counts, total size,
 * date range and median, dependency counts and open/save counts. addSource runs once per source
 * and widens both this package's date range and the owning dialog's. computeMedian must come after
 * the last addSource, because it clears the collected dates. Rows sort by package name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PackageStats2 implements Comparable
{
    final String name;

    /**
     * minDate starts at Long.MAX_VALUE and maxDate at -1, so the first date added sets both.
     * usingCount and usedCount hold -1 when unknown.
     */
    long minDate, maxDate, medianDate, usingCount, usedCount,
        totalSize;

    int fileCount, classCount;
    List dates;
    int openedCount, savedCount;

    final PackagesDialog owner;

    public PackageStats2(PackagesDialog owner, String name)
    {
        this.owner = owner;
        minDate = Long.MAX_VALUE;
        maxDate = -1;

        usingCount = usedCount = 0;
        totalSize = 0;
        medianDate = 0;
        fileCount = classCount = 0;
        dates = new ArrayList();
        openedCount = savedCount = 0;
        this.name = name;
    }

    public int compareWith(PackageStats2 b)
    {
        return name.compareTo(b.name);
    }

    public void addSource(SourceNode source)
    {
        fileCount++;
        // SourceFile's getSize gives the length and getLastModified the date
        totalSize += source.getSize();
        long date = source.getLastModified();
        dates.add(date);
        if (date < minDate)
            minDate = date;
        if (date > maxDate)
            maxDate = date;
        if (date < owner.minDate)
            owner.minDate = date;
        if (date > owner.maxDate)
            owner.maxDate = date;
        if (source instanceof SourceFile) {
            SourceFile sourceFile = (SourceFile)source;
            // Dependency counts only add up while every source so far had up-to-date dependencies;
            // once either count is -1, both stay -1 for the package.
            if (sourceFile.dependencies.isUpToDate() && usingCount != -1) {
                usingCount += sourceFile.dependencies.getUses().size();
                usedCount += sourceFile.dependencies.getUsedBy().size();
            }
            else {
                usingCount = usedCount = -1;
            }
            // A SourceFile adds the number of names its dependencies report; any other source
            // counts as one class.
            classCount += sourceFile.dependencies.getNames().size();
            openedCount += sourceFile.getChangeCount();
            savedCount += sourceFile.getSaveCount();
        }
        else {
            classCount++;
            usingCount = usedCount = -1; // unknown
        }
    }

    /**
     * Takes the element at index size/2 of the dates sorted ascending, e.g. 5 dates give index
     * 2. The median stays 0 when none were added.
     */
    public void computeMedian()
    {
        if (!dates.isEmpty()) {
            Collections.sort(dates);
            medianDate = (Long)dates.get(dates.size()/2);
        }
        // dates no more needed
        dates.clear();
    }

    public int compareTo(Object o)
    {
        return compareWith((PackageStats2)o);
    }
}
