/*
 * A FileFilter that accepts a path exactly when it names an existing directory, and rejects files
 * and missing paths.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter3 implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        if(pathname.isDirectory()) {
            return true;
        } else {
            return false;
        }
    }
}
