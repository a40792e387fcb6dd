package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Finds archive files and class folders. */
public final class JarFinder {
    private JarFinder() {
    }

    /** The files directly in dir whose name ends with the suffix (any case); empty for a missing dir. */
    public static List<File> findFiles(File dir, String suffix) {
        final List<File> result = new ArrayList<File>();
        final File[] files = dir.listFiles();
        if (files == null) return result;
        for (File f : files) {
            if (f.isFile() && f.getName().toLowerCase().endsWith(suffix.toLowerCase())) result.add(f);
        }
        return result;
    }

    /**
     * Adds dir and all the folders below it to the list, each folder after its sub folders, so
     * deleting them in list order empties every folder before its parent.
     */
    public static void collectDirectories(List dirs, File dir) {
        final File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collectDirectories(dirs, f);
        }
        dirs.add(dir);
    }
}
