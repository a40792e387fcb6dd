/*
 * File chooser filter that accepts every directory, so navigation still works. A file is accepted
 * only if its name ends with one of the given suffixes, ignoring case.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class ExtensionFileFilter extends FileFilter {

    final String[] extensions;
    final String description;

    ExtensionFileFilter(String[] extensions, String description) {
        this.extensions = extensions;
        this.description = description;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        for (String upperOrLower : extensions) {
            // This is a plain suffix match: txt also accepts a file named notetxt, so include the
            // dot (.txt) to match extensions only. An empty array accepts directories only.
            if (file.getName().toLowerCase().endsWith(upperOrLower.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
