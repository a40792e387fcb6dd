/*
 * File-chooser filter for picking a project. It keeps directories so the user can navigate, and
 * otherwise accepts only a few project and source file endings.
 */
package unnamed;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

class ProjectFileChooserFilter extends FileFilter {

    final StartupDialog owner;

    ProjectFileChooserFilter(StartupDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        // Lower-cased with a fixed English locale so the matching does not depend on the platform
        // locale's case rules.
        String name = file.getName().toLowerCase(Locale.ENGLISH);
        if (name.endsWith(".properties")) {
            return true;
        }
        if (name.endsWith(".classpath")) {
            return true;
        }
        if (name.endsWith(".java")) {
            return true;
        }
        // An endsWith test, so any name ending in build.xml matches, not only the exact name.
        if (name.endsWith("build.xml")) {
            return true;
        }
        if (name.endsWith(".tide_project")) {
            return true;
        }
        return false;
    }

    @Override
    public String getDescription() {
        return "NetBeans, Eclipse projects or any java source";
    }
}
