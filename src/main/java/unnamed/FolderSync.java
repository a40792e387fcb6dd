/*
 * Performs a one-way folder sync from the settings' local directory to its remote directory,
 * reporting progress, pauses and results through a SyncDialog. syncFolders walks both trees into
 * maps keyed by slash-separated relative path, splits the keys into present in both, source only
 * and destination only, hands differing and destination-only entries to the dialog's report
 * methods and copies only the source-only entries. The walk helpers visit a tree in post-order and
 * may fan subdirectories out to a thread pool, so visitors receive process calls from several
 * threads. Any failure, checked or not, leaves syncFolders unwrapped.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class FolderSync {

    public static void syncFolders(SyncSettings settings, SyncDialog dialog) {
        try {
            final long startTime = System.currentTimeMillis();
            dialog.waitWhilePaused();
            // The source must exist; a missing destination is created instead.
            if (!settings.getLocalDir().exists()) {
                throw new Exception("Source doesn't exist");
            }

            if (!settings.getRemoteDir().exists()) {
                settings.getRemoteDir().mkdirs();
            }

            // Each run gets a folder under .ts on both sides, named by the same stamp so the two
            // log copies pair up; SourceCollector rejects directories named .ts, so the source
            // side's run folders are not collected.
            File srcTsDir = new File(settings.getLocalDir(), ".ts/as_src/");
            if (!srcTsDir.exists()) {
                srcTsDir.mkdirs();
            }
            File destTsDir = new File(settings.getRemoteDir(), ".ts/as_dest/");
            if (!destTsDir.exists()) {
                destTsDir.mkdirs();
            }
            final long stampMillis = System.currentTimeMillis();
            final String stamp = "" + stampMillis + "__" + TimeUtils.isoDateTimeFileFormat.format(stampMillis);
            File srcRunDir = new File(srcTsDir, stamp);
            if (!srcRunDir.exists()) {
                srcRunDir.mkdirs();
            }
            File destRunDir = new File(destTsDir, stamp);
            if (!destRunDir.exists()) {
                destRunDir.mkdirs();
            }

            dialog.waitWhilePaused();

            final String localDirPath = FileUtils.toSlashPath(settings.getLocalDir());
            final String remoteDirPath = FileUtils.toSlashPath(settings.getRemoteDir());

            // Synchronized because visitors may be called from pool threads during the walk.
            Map sourceFiles = Collections.synchronizedMap(new HashMap());
            Map destFiles = Collections.synchronizedMap(new HashMap());
            final java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(2);

            // Each walk returns only after its visitor's finish; SourceCollector.finish counts the
            // latch down once, and the await below needs two counts, one per tree.
            FolderSync.walk(settings.getLocalDir(), new SourceCollector(localDirPath, dialog, sourceFiles, latch));
            FolderSync.walk(settings.getRemoteDir(), new DirListener(remoteDirPath, dialog, destFiles, latch));

            dialog.setProgressText("Collecting ...");

            // Waits up to three days; a false return means the latch never reached zero, and the
            // run aborts with "timeout".
            if (!latch.await(3, java.util.concurrent.TimeUnit.DAYS)) {
                throw new RuntimeException("timeout");
            }
            dialog.log("Collect done. Syncing now  (duration=" + TimeUtils.formatDuration(System.currentTimeMillis() - startTime) + ")", false);
            dialog.setProgress(0.0);

            dialog.setProgressText("Comparing ...");

            // bothPresent and flocSet split the source keys; dloc gets destination keys missing
            // from the source. Keys cover directories as well as files.
            Set bothPresent = new HashSet();
            Set flocSet = new HashSet();

            for (Iterator it = sourceFiles.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry e = (Map.Entry) it.next();
                Object k = e.getKey();
                if (destFiles.containsKey(k)) {
                    bothPresent.add(k);
                } else {
                    flocSet.add(k);
                }
            }

            Set dloc = new HashSet();
            for (Iterator it = destFiles.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry e = (Map.Entry) it.next();
                Object k = e.getKey();
                if (!sourceFiles.containsKey(k)) {
                    dloc.add(k);
                }
            }

            // Destination-only entries are only reported; nothing is deleted.
            if (!dloc.isEmpty()) {
                dialog.reportDestOnly(dloc);
                dialog.waitWhilePaused();
            }

            if (!bothPresent.isEmpty()) {
                dialog.setProgressText("Comparing present in both...");
                dialog.log("\n" + bothPresent.size() + " files are present in both folders", false);

                int i = 0;
                List listSourceNewer = new ArrayList();
                List listDestNewer = new ArrayList();

                for (Iterator it = bothPresent.iterator(); it.hasNext(); ) {
                    String fpath = (String) it.next();
                    File srcF = (File) sourceFiles.get(fpath);
                    File destF = (File) destFiles.get(fpath);
                    // A path that is a folder on one side and a file on the other is logged as an
                    // error and left alone.
                    if (srcF.isDirectory() != destF.isDirectory()) {
                        dialog.logError("File/dir mismatch:   (ignored by TSync) ");
                        dialog.logError("  is a " + (srcF.isDirectory() ? "folder" : "file") + ":\t" + srcF);
                        dialog.logError("  is a " + (destF.isDirectory() ? "folder" : "file") + ":\t" + destF);
                        continue;
                    }
                    if (srcF.isDirectory() || destF.isDirectory()) {
                        continue;
                    }

                    long ageDiff = srcF.lastModified() - destF.lastModified();
                    long sizeDiff = srcF.length() - destF.length();
                    // A pair differs when modification times are at least 4 seconds apart or sizes
                    // differ; e.g. 3000 ms apart with equal size counts as unchanged. ageDiff >= 0
                    // files the pair as source-newer, so equal times with different sizes go
                    // there.
                    if (Math.abs(ageDiff) >= 4000 || sizeDiff != 0) {
                        if (ageDiff >= 0) {
                            listSourceNewer.add(new SyncPair(fpath, srcF, destF));
                        } else {
                            listDestNewer.add(new SyncPair(fpath, srcF, destF));
                        }
                    }
                }

                if (!listSourceNewer.isEmpty()) {
                    dialog.reportPresentBothNewer(listSourceNewer);
                }
                dialog.waitWhilePaused();
                if (!listDestNewer.isEmpty()) {
                    dialog.reportNewerInDestination(listDestNewer);
                }
                dialog.waitWhilePaused();
            }

            double totalSize = 0;
            int flocCount = 0;
            if (!flocSet.isEmpty()) {
                dialog.setProgressText("Copy " + flocSet.size() + " files only present in source ...");
                dialog.log("\n" + flocSet.size() + " files are present only in source => copied in dest", false);
                // Iterates the whole source map and filters by flocSet to reach each key's File;
                // progress is set before the increment, so it runs from 0 up to (n-1)/n.
                for (Iterator it = sourceFiles.entrySet().iterator(); it.hasNext(); ) {
                    dialog.waitWhilePaused();
                    Map.Entry e = (Map.Entry) it.next();
                    Object k = e.getKey();
                    if (flocSet.contains(k)) {
                        dialog.setProgress(1.0 * flocCount / flocSet.size());
                        flocCount++;
                        File destF = new File(remoteDirPath, (String) k);

                        // copyFile's return value is summed into the byte total logged below.
                        totalSize += dialog.copyFile((File) e.getValue(), destF);
                    }
                }
            }
            dialog.awaitTasks();
            dialog.onDone();
            dialog.log("sync operation done.", false);
            if (flocCount > 0) {
                dialog.log("Created " + flocCount + " new files in dest, " + formatSize(totalSize), false);
            }
            if (dialog.getErrorCount() > 0) {
                dialog.logError("CAUTION: " + dialog.getErrorCount() + " errors have occured");
            }
            dialog.log("Duration: " + TimeUtils.formatDuration(System.currentTimeMillis() - startTime), false);
            // Stats, reset and log saving happen only after a complete pass; an exception skips
            // all of them.
            settings.setStats(System.currentTimeMillis(), dialog.getErrorCount());
            settings.reset();
            dialog.saveLogs(srcRunDir);
            dialog.saveLogs(destRunDir);
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped; the RuntimeException return type only
            // lets this line be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decimal units with truncation: 4999 gives "4999 bytes", 5000 gives "5 kB", 12345678 gives
     * "12 MB".
     */
    static String formatSize(double v) {
        if (v < 5000) {
            return "" + ((int) v) + " bytes";
        }
        if (v < 5000 * 1000) {
            return "" + ((int) (v * 0.001)) + " kB";
        }
        return "" + ((int) (v * 1e-6)) + " MB";
    }

    /**
     * Sequential depth-first walk: accepted subdirectories are descended first, then the
     * directory's non-directory entries are processed, and the directory itself last. A rejected
     * subdirectory is neither descended nor processed, and a directory whose listing returns null
     * is skipped entirely, itself included.
     */
    private static void walkSubdirs(File dir, DirVisitor v, int depth) {
        if (dir.isDirectory()) {
            File[] c = dir.listFiles();
            if (c == null) {
                return;
            }
            for (int i = 0; i < c.length; i++) {
                if (c[i].isDirectory()) {
                    if (v.accept(c[i], depth)) {
                        walkSubdirs(c[i], v, depth + 1);
                    }
                }
            }
            for (int i = 0; i < c.length; i++) {
                if (!c[i].isDirectory()) {
                    v.process(c[i]);
                }
            }
            v.process(dir);
        } else {
            v.process(dir);
        }
    }

    /**
     * Synchronous entry point: walks from depth 1 with a fresh cached pool, then awaits the pool
     * and calls the visitor's finish once.
     */
    public static void walk(File dir, DirVisitor v) {
        ExecutorService pool = Executors.newCachedThreadPool();
        final AtomicLong counter = new AtomicLong(0);
        walkParallel(dir, v, 1, pool, counter);
        ThreadUtil.awaitTermination(pool, 10 * 1000, null, null);
        v.finish();
    }

    static void walkParallel(File dir, DirVisitor v, int depth, ExecutorService pool, AtomicLong counter) {
        if (dir.isDirectory()) {
            File[] c = dir.listFiles();
            if (c == null) {
                return;
            }

            // Accepted subdirectories are packed at the front; the first null slot marks the end,
            // which is why both loops break on null.
            File[] subdirs = new File[c.length];
            int subdirCount = 0;
            for (int i = 0; i < c.length; ++i) {
                if (c[i].isDirectory()) {
                    if (v.accept(c[i], depth)) {
                        subdirs[subdirCount++] = c[i];
                    }
                }
            }

            // walk subdirectories in the pool only when there are several of them and few running tasks
            if (subdirCount > 2 && counter.get() < 25) {
                // One count per submitted subdirectory; the await blocks until subdirCount
                // countdowns arrive, so this directory's files and the directory itself are
                // processed after its subtrees, as in walkSubdirs.
                final java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(subdirCount);
                loop:
                {
                    for (int i = 0; i < subdirs.length; ++i) {
                        final File subdir = subdirs[i];
                        if (subdir == null) {
                            break loop;
                        }
                        pool.submit(new DirWalkTask(counter, subdir, v, depth, pool, latch));
                    }
                }
                try {
                    latch.await();
                } catch (Exception x) {
                    x.printStackTrace();
                }
            } else {
                loop:
                {
                    for (int i = 0; i < subdirs.length; ++i) {
                        final File subdir = subdirs[i];
                        if (subdir == null) {
                            break loop;
                        }
                        // Otherwise subtrees are walked on the current thread at depth + 1.
                        walkSubdirs(subdir, v, depth + 1);
                    }
                }
            }
            for (int i = 0; i < c.length; i++) {
                if (!c[i].isDirectory()) {
                    v.process(c[i]);
                }
            }
            v.process(dir);
        } else {
            v.process(dir);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
