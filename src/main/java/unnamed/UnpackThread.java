/*
 * Restores the selected RestoreEntry items from an archive into the project source directory, on a
 * background thread. Each entry is copied and given the archive entry's time as its modification
 * time. Failures are collected in a CopyErrorDialog instead of stopping the loop. Afterwards it
 * either queues UnpackWarningTask to report the errors or records the restore in settings, then
 * refreshes the sources. The finally block always closes the progress dialog and the archive.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

class UnpackThread extends Thread {
    final List items;
    final ProgressDialog progress;
    final ArchiveReader archive;
    final Charset charset;
    final String projectName;
    final BackupRestore sync;

    UnpackThread(BackupRestore sync, List items, ProgressDialog progress, ArchiveReader archive, Charset charset, String projectName) {
        this.sync = sync;
        this.items = items;
        this.progress = progress;
        this.archive = archive;
        this.charset = charset;
        this.projectName = projectName;
    }

    @Override
    public void run() {
        try {
            File projectDir = sync.settings.getSourceDir();
            CopyErrorDialog errors = new CopyErrorDialog(new File(projectName), projectDir);
            int x = 0;
            int cnt = 0;
            // x counts failures and cnt counts successful unpacks.
            for (int i = 0; i < items.size(); i++) {
                RestoreEntry e = (RestoreEntry) items.get(i);
                // Unselected entries are skipped without advancing the progress.
                if (!e.selected)
                    continue;
                progress.setProgressValue(progress.getProgress() + 1, e.name);
                System.out.println("  Unpack " + e.name);
                try {
                    InputStream is = archive.openStream(e.archiveDate);

                    File dest = new File(projectDir, e.name);
                    // Entry names that resolve outside projectDir, such as "../x", are rejected
                    // and counted as failures like any other error.
                    if (!isInsideDir(projectDir, dest)) {
                        is.close();
                        throw new IOException("entry points outside of the project directory");
                    }
                    String ext = FileUtils.fileExtension(e.name);
                    // use charset here
                    boolean text = false;
                    // With a charset chosen, files whose extension is in this set are decoded with
                    // it; all other files are copied byte for byte.
                    if (charset != null) {
                        text = new HashSet(Arrays.asList(new String[]{"java", "txt", "text", "html",
                                "htm", "xml", "xslt", "css", "log"})).contains(ext);
                    }

                    if (text && charset != null) {
                        System.out.println("use custom charset " + charset + " for " + e.name);
                        InputStreamReader reader = new InputStreamReader(is, charset);
                        BufferedReader r = new BufferedReader(reader);
                        FileUtils.writeReaderToFile(r, dest);
                    } else {
                        FileUtils.copyStreamToFile(is, dest);
                    }

                    dest.setLastModified(e.archiveDate.getTime());
                    cnt++;
                } catch (Exception ex) {
                    System.out.println("    ERROR: Can't unpack " + e.name + ": " + ex.getMessage());
                    errors.problems.add("Can't unpack " + e.name + ": " + ex.getMessage());
                    x++;
                }
            }
            // Settings are written only when nothing failed and at least one entry was unpacked.
            if (x > 0) {
                final int fails = x;
                EventQueue.invokeLater(new UnpackWarningTask(this, cnt, fails, errors));
            } else if (cnt > 0) {
                AppContext.getSettings().setSetting("last_project_restore_time", "" + System.currentTimeMillis());
                AppContext.getSettings().setSetting("last_project_restore_file", "" + projectName);
                AppContext.getSettings().setSetting("last_project_restore_file_lastMod", "" + new File(projectName).lastModified());
            }
            AppContext.getMainWindow().refreshSources();
        } finally {
            progress.closeAndTerminate();
            sync.closeArchive();
        }
    }

    private static boolean isInsideDir(File base, File file) throws IOException {
        // A null base is taken as the working directory.
        String basePath = (base == null ? new File("") : base).getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The trailing separator keeps a sibling such as /proj2/a from matching base /proj, and
        // the base itself does not count as inside.
        if (!basePath.endsWith(File.separator))
            basePath = basePath + File.separator;
        return filePath.startsWith(basePath);
    }
}
