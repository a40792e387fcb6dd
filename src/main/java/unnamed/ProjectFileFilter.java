/*
 * FilenameFilter accepting names that end in ".tide_project" in any letter case, for example
 * "Demo.TIDE_PROJECT"; the directory argument is not consulted.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class ProjectFileFilter implements FilenameFilter {

    final ProjectList owner;

    ProjectFileFilter(ProjectList p) {
        owner = p;
    }

    @Override
    public boolean accept(File dir, String name) {
        if (name.toLowerCase().endsWith(".tide_project".toLowerCase())) {
            return true;
        }
        return false;
    }
}
