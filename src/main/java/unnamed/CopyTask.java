package unnamed;

import java.io.File;
import java.util.List;

/**
 * Copies the class files of one source from the project classes dir to the cache dir, keeping
 * their package path.
 */
class CopyTask implements Runnable {
    final ClassFileManager owner;
    final SourceFile sourceFile;

    CopyTask(ClassFileManager owner, SourceFile sourceFile) {
        this.owner = owner;
        this.sourceFile = sourceFile;
    }

    public void run() {
        final List classFiles = sourceFile.findClassFiles();
        if (classFiles == null) return;
        final int startIndex = FileUtils.toSlashPath(owner.projectDir).length();
        for (Object o : classFiles) {
            final File f = (File) o;
            owner.copyToCache(f, FileUtils.toSlashPath(f).substring(startIndex), false);
        }
    }
}
