/*
 * Accepts a path only when it is an existing directory: plain files and missing paths both fail
 * isDirectory and are rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter to show only directories.
 */
class DirectoryFilter2 implements FileFilter {

    @Override
    public final boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        return false;
    }
}
