/*
 * Moves every class file under the project's classes directory into the owner's cache, then
 * deletes the directories found under it. Cache names are paths relative to the classes directory,
 * and copyToCache gets true here where AfterBuildTask passes false, with the log reporting these
 * files as moved. The timing of each phase is logged.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves all class files to the cache and deletes the class directories.
 */
class DeleteAllClassesTask implements Runnable {
    final ClassFileManager owner;

    DeleteAllClassesTask(ClassFileManager cfm) {
        this.owner = cfm;
    }

    @Override
    public void run() {

        long startTime = System.currentTimeMillis();
        AppContext.log("\r\ncfm.deleteAllClassesOnDisk");

        ProjectSettings ps = AppContext.getProjectSettings();
        // Prefix length cut from each path, giving names relative to the classes directory.
        int startIndex = FileUtils.toSlashPath(ps.getClassesDir()).length();

        List<File> classFiles = new ArrayList<>();
        FileUtils.collectClassFiles(ps.getClassesDir(), classFiles, true);

        long cacheStart = System.currentTimeMillis();
        for (final File f : classFiles) {
            String newName = FileUtils.toSlashPath(f).substring(startIndex);
            owner.copyToCache(f, newName, true);
        }

        AppContext.log("cfm: "+classFiles.size() +" classes moved to the cache (" + (System.currentTimeMillis() - cacheStart) + " ms)");

        List<File> classDeletedDirs = new ArrayList<>();
        long delTime = System.currentTimeMillis();
        // File.delete only removes empty directories, so a directory that still holds files fails
        // and is reported below with its file count.
        JarFinder.collectDirectories(classDeletedDirs, ps.getClassesDir());
        boolean success = false;
        for (File d : classDeletedDirs) {
            success = d.delete();
            if (!success) {
                System.out.println("CFM: Cannot delete dir: "+d +" ("+d.listFiles().length+" files)");
            }
        }
        AppContext.log("deleted "+ classDeletedDirs.size()+" classes dirs (" + (System.currentTimeMillis() - delTime) + " ms)");

        AppContext.log("cfm.deleteAllClassesOnDisk done (" + (System.currentTimeMillis() - startTime) + " ms).");
    }
}
