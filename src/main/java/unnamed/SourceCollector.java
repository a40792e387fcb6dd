/*
 * Directory visitor that records each source entry under its slash-separated path relative to the
 * base, skipping any .ts directory tree; finish logs the count and releases one latch count for
 * syncFolders.
 */
package unnamed;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class SourceCollector implements DirVisitor {

    final String basePath;
    final SyncDialog progress;
    final Map files;
    final CountDownLatch latch;

    SourceCollector(final String basePath, final SyncDialog progress, final Map files, final CountDownLatch latch) {
        this.basePath = basePath;
        this.progress = progress;
        this.files = files;
        this.latch = latch;
    }

    @Override
    public boolean accept(File f, int d) {
        if (f.getName().equals(".ts")) {
            return false;
        }
        return true;
    }

    @Override
    public void process(File n) {
        String relPath = FileUtils.toSlashPath(n);
        String s = FileUtils.relativePath(basePath, relPath);

        // Entries whose relative path comes back empty are not stored; storing waits while the
        // sync is paused.
        if (!s.isEmpty()) {
            relPath = s;

            progress.waitWhilePaused();

            files.put(relPath, n);
        }
    }

    @Override
    public void finish() {
        progress.log("" + files.size() + " sources files", false);

        latch.countDown();
    }
}
