package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders java tool executables oldest first: by modification date, then by path.
 */
public final class JavaExeComparator implements Comparator<File> {

    public int compare(File a, File b) {
        int c = Long.compare(a.lastModified(), b.lastModified());
        if (c != 0) {
            return c;
        }
        return a.getAbsolutePath().compareTo(b.getAbsolutePath());
    }
}
