/*
 * Filename filter that keeps only names ending in the project-file extension; the match is
 * case-sensitive and ignores the directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class ProjectFileNameFilter implements FilenameFilter {

    final StartupDialog owner;

    ProjectFileNameFilter(StartupDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean accept(File drct, String string) {
        return string.endsWith(".tide_project");
    }
}
