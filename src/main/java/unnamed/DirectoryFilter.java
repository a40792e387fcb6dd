/*
 * FileFilter that accepts only directories, so listFiles with it returns just the subfolders.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        } else {
            return false;
        }
    }
}
