package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Accepts directories and the files whose name ends with the suffix, in any case. */
public class SuffixFileFilter implements FileFilter {
    final String suffix;

    public SuffixFileFilter(String suffix) {
        this.suffix = suffix.toLowerCase();
    }

    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(suffix);
    }
}
