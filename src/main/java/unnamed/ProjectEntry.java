/*
 * Row for one project file, shown in a table through getValue and ordered newest first by
 * compareTo. Equality and the hash code depend only on the file, not on the name.
 */
package unnamed;

import java.io.File;

public final class ProjectEntry implements Comparable, TableRow {

    public final File file;
    public final String name;
    public boolean lastOpened = false;
    public File homeDir = null;

    /**
     * Column 0 is the stored name, 1 is the file's lastModified formatted by
     * TimeUtils.formatElapsed with " ago" appended, and 2 is the absolute path. Any other index
     * yields "?".
     */
    @Override
    public final Object getValue(int index) {
        if (index == 0) {
            return this.name;
        }
        if (index == 1) {
            return TimeUtils.formatElapsed(this.file.lastModified()) + " ago";
        }
        if (index == 2) {
            return this.file.getAbsolutePath();
        }
        return "?";
    }

    public ProjectEntry(String name, File file) {
        this.name = TextUtil.substringBeforeLast(name, ".");
        this.file = file;
    }

    public final int compareByDate(ProjectEntry o) {
        try {
            // Negating the Long comparison puts the later timestamp first: 2000 against 1000 gives
            // -1, so this entry sorts ahead. Equal times, or an exception, fall through to
            // comparing names.
            int result = -Long.valueOf(this.file.lastModified()).compareTo(Long.valueOf(o.file.lastModified()));
            if (result != 0) {
                return result;
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return this.name.compareTo(o.name);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ProjectEntry) {
            return ((ProjectEntry) other).file.equals(this.file);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.file.hashCode();
    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public int compareTo(Object arg0) {
        return compareByDate((ProjectEntry) arg0);
    }
}
