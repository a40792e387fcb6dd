/*
 * A background thread lists the files under a scan folder, skipping a fixed list of names and
 * extensions. It adds an entry for each file to the owner's resource list and stops early if the
 * progress dialog is cancelled. It then passes the total size, the sorted set of extensions seen
 * and the ignore list to the event thread for display. The progress dialog is closed on both
 * normal and failing exits.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

class FileScanThread extends Thread {
    final File rootDir;
    final File scanDir;
    final ProgressDialog2 progress;

    final ResourcesDialog owner;

    FileScanThread(ResourcesDialog outer, File rootDir, File scanDir, ProgressDialog2 progress) {
        super();
        this.owner = outer;
        this.rootDir = rootDir;
        this.scanDir = scanDir;
        this.progress = progress;
    }

    @Override
    public void run() {
        // This is the length of the root path in slash form. Each absolute path is cut at this
        // offset to give its relative path; for example, a length of 2 turns /p/img/a.png into
        // /img/a.png.
        int pl = FileUtils.toSlashPath(rootDir).length();
        long totalSize = 0;
        try {
            List<String> IGNORED = Arrays.asList(".java", ".scc", "thumbs.db", ".DS_Store");
            List<File> files = AppContext.getProject().projectTree.listFilesExcluding(scanDir, IGNORED);
            progress.setStatus("" + files.size() + " files found");
            Set types = new TreeSet();
            for (File f : files) {
                if (progress.isCancelled()) {
                    break;
                }
                owner.resources.add(new FileEntry2(owner, f, f.getAbsolutePath().substring(pl).replace('\\', '/')));
                totalSize += f.length();
                types.add(FileUtils.fileExtension(f.getName()));
            }
            progress.setStatus("done.");
            EventQueue.invokeLater(new ScanResultUpdater(this, totalSize, types, IGNORED));
        } finally {
            progress.closeAndTerminate();
        }
    }

}
