/*
 * Summarizes one directory as a table row: its direct file count, total byte size, and earliest,
 * latest and median modification times. Its scan also widens the owning dialog's overall time
 * range. The constructor scans the directory once and then calls computeMedian, which discards the
 * collected times. getValue exposes these fields as five columns, and the last column is the entry
 * itself so the usage bar renderer can read its times.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class FolderEntry implements TableRow {
    @Override
    public final Object getValue(final int col) {
        if( col==0 )
            return (name.length()==0) ? "<unnamed package>" : name;
        else
        if( col==1 )
            return fileCount;
        else
        if( col==2 )
            return totalSize;
        else
        if( col==3 )
            return (medianModified<=0L) ? "" : TimeUtils.shortDateFormat.format(medianModified);
        else
        if( col==4 )
            return this;
        else
            return "?";
    }
    public FolderEntry(final FolderDialog dialog, final File file) {
        owner = dialog;
        fileCount = 0;
        totalSize = 0L;
        minModified = Long.MAX_VALUE;
        maxModified = -1L;
        modifiedTimes = new ArrayList<Long>();
        
        dir = file;
        // The name is the path relative to the dialog's root, so the root itself gets an empty
        // name and is shown as the unnamed package.
        name = file.getAbsolutePath().substring(dialog.rootPathLength);
        // listFiles gives null when the directory cannot be listed, which leaves every count at
        // its starting value.
        File[] list = file.listFiles();
        if( list!=null ) {
            for( File subFile : list ) {
                if( subFile.isFile() ) {
                    ++fileCount;
                    totalSize += subFile.length();
                    final long modified = subFile.lastModified();
                    // Times of zero or less are skipped, so a folder without any usable times
                    // keeps minModified at Long.MAX_VALUE and maxModified at -1.
                    if( modified>0L ) {
                        modifiedTimes.add(modified);
                        if( modified<minModified )
                            minModified = modified;
                        if( modified>maxModified )
                            maxModified = modified;
                        if( modified<dialog.minModified )
                            dialog.minModified = modified;
                        if( modified>dialog.maxModified )
                            dialog.maxModified = modified;
                    }
                }
            }
        }
        
        computeMedian();
    }
    public void computeMedian() {
        if( !modifiedTimes.isEmpty() ) {
            // the middle element is only the median once the times are in order
            Collections.sort(modifiedTimes);
            // For an even count this takes the upper of the two middle values; for example, four
            // times give index 2.
            medianModified = (Long)modifiedTimes.get(modifiedTimes.size()/ 2);
        }
        // After the list is cleared, a second call finds it empty and keeps the earlier median.
        modifiedTimes.clear();
    }
    
    final FolderDialog owner;
    final File dir;
    final String name;
    int fileCount;
    long totalSize;
    long minModified;
    long maxModified;
    long medianModified;
    List modifiedTimes;
}
