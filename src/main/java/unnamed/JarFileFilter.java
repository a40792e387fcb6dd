package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter of the jar signing panel: folders and .jar files.
 */
class JarFileFilter extends FileFilter {
    final SignJarListener2 listener;

    JarFileFilter(SignJarListener2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".jar");
    }

    @Override
    public String getDescription() {
        return "Jar files (*.jar)";
    }
}
