/*
 * Runs after a successful build and copies the newly built class files from the project's classes
 * directory into the owner's cache directory. A null target scans the whole classes directory;
 * otherwise only the path derived from the target's qualified name is scanned. Each file keeps its
 * path relative to the classes directory, and the elapsed times are logged.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class AfterBuildTask implements Runnable {
    /** can be NULL if build-all. */
    final SourceFile target;
    final ClassFileManager owner;

    AfterBuildTask(ClassFileManager cfm, SourceFile t) {
        this.owner = cfm;
        this.target = t;
    }

    @Override
    public void run() {
        if (target == null) {
            AppContext.log("\r\nSuccessful complete build");
        } else {
            AppContext.log("\r\nSuccessful build for " + target);
        }
        long start = System.currentTimeMillis();

        // 1. compute source and dest
        ProjectSettings ps = AppContext.getProjectSettings();
        File source = null;
        File dest = null;
        if (target != null) {
            String path = target.getQualifiedName();
            // A qualified name such as a.b.C becomes a/b/C, which is then resolved under both the
            // cache directory and the classes directory.
            String dotpath = path.replace('.', '/');

            dest = new File(owner.cacheDir, dotpath);
            source = new File(ps.getClassesDir(), dotpath);
        } else {
            dest = owner.cacheDir;
            source = ps.getClassesDir();
        }

        //2. copy the class files to the cache
        long cacheStart = System.currentTimeMillis();

        // Length of the classes directory's slash path, cut from each file path to leave a
        // relative name, e.g. /p/classes (10 chars) and /p/classes/a/B.class give /a/B.class.
        int startIndex = FileUtils.toSlashPath(ps.getClassesDir()).length();
        List<File> classFiles = new ArrayList<>();
        FileUtils.collectClassFiles(source, classFiles, true);

        for (final File f : classFiles) {
            String newName = FileUtils.toSlashPath(f).substring(startIndex);

            // copy real class to the cache
            owner.copyToCache(f, newName, false);
        }
        AppContext.log("copying " + classFiles.size() + " classes to the cache (" + (System.currentTimeMillis() - cacheStart) + " ms)");

        AppContext.log("successful afterbuild done. (tot " + (System.currentTimeMillis() - start) + " ms)");
    }
}
