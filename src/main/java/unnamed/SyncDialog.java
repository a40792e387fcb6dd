/*
 * Progress window for one sync run: it shows a pause toggle, a cancel toggle, a progress bar and
 * two log tabs, and runs copy work on a fixed thread pool. Worker threads call copyFile, log and
 * the progress setters, which post any Swing change to the event thread. The report methods pause
 * the workers, log a count and post a prompt, and the three show…Dialog methods build modal tables
 * whose buttons cancel, continue or submit a copy task through submitTask. copyFile first blocks
 * in waitWhilePaused while paused is set and throws once cancelled is set, and awaitTasks waits
 * for the submitted futures.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;

public final class SyncDialog extends JDialog {
    final SyncSettings settings;

    /**
     * PauseToggleListener copies its selection into paused; setPaused posts a task carrying the
     * new value instead of setting the button here.
     */
    JToggleButton pauseButton = new JToggleButton(Icons.downChevronIcon);

    JToggleButton cancelButton = new JToggleButton(Icons.clipIcon);

    /**
     * Written on the event thread and by the report methods, and read by pool threads in
     * waitWhilePaused; volatile makes each write visible to them without locking.
     */
    volatile boolean paused = false;

    /**
     * Once true, each later copyFile call throws; CancelToggleListener clears it again when the
     * toggle is unselected.
     */
    volatile boolean cancelled = false;

    JProgressBar progressBar = new JProgressBar();

    JTabbedPane logTabs = new JTabbedPane();

    /**
     * Short log: lines logged with detailOnly false, plus every error.
     */
    private final ConsoleDocument logBuffer = new ConsoleDocument();

    /**
     * Detailed log: every logged line and every error, including each per-file copy message.
     */
    private final ConsoleDocument detailedLogBuffer = new ConsoleDocument();

    /**
     * Several copy tasks may run at once, so copyFile and the logging methods can be called
     * concurrently.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(ThreadUtil.poolSize());

    /**
     * Futures
     */
    private final List tasks = new ArrayList();

    /**
     * Incremented from pool threads when copyFile meets a file/folder mismatch or a copy
     * exception; atomic so concurrent increments are not lost.
     */
    private final AtomicLong errorCount = new AtomicLong();

    /**
     * Records each Future so awaitTasks can wait for it; the copy listeners call this on the event
     * thread.
     */
    void submitTask(Runnable worker) {
        tasks.add(executor.submit(worker));
    }

    /**
     * Blocks until the recorded futures finish via ThreadUtil.awaitAll; any exception from the
     * wait is logged to both logs and printed, not rethrown, so the caller continues.
     */
    public void awaitTasks() {
        try {
            ThreadUtil.awaitAll(executor, 3600L, null, tasks);
        }
        catch (Exception e) {
            logError("Error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public long getErrorCount() {
        return errorCount.get();
    }

    /**
     * Places the toggles and progress bar on top and the two log tabs in the centre, then shows
     * the window at once; it is modeless, so the constructor returns and writes a start header.
     */
    public SyncDialog(Window owner, SyncSettings settings) {
        super(owner, "TSync -- " + settings.getName(), ModalityType.MODELESS);
        this.settings = settings;

        add(SwingUtils.createSpacedBox(2, pauseButton, cancelButton, progressBar), BorderLayout.NORTH);
        // Starts indeterminate with painted text, so setProgressText has a place to show status.
        progressBar.setIndeterminate(true);
        progressBar.setStringPainted(true);
        pauseButton.addActionListener(new PauseToggleListener(this));
        cancelButton.addActionListener(new CancelToggleListener(this));

        add(logTabs, BorderLayout.CENTER);

        logTabs.addTab("Log", logBuffer.createPane(false).getScrollPane());
        logTabs.addTab("Detailled Log", detailedLogBuffer.createPane(false).getScrollPane());

        setSize(800, 500);
        setLocationRelativeTo(owner);
        setVisible(true);

        log("Started " + new Date(), false);
        // COMPUTERNAME may be unset, in which case the header shows null as the host name.
        String hostName = System.getenv("COMPUTERNAME");
        log("User:\t" + System.getProperty("user.name") + " @ " + hostName, false);
        log("\nSource:\t" + settings.getLocalDir(), false);
        log("Dest: \t" + settings.getRemoteDir() + "\n", false);
    }

    /**
     * With detailOnly true the line goes only to the detailed log, otherwise to both. Off the event
     * thread the call is reposted, so the buffers are only touched there and one thread's lines
     * keep their order.
     */
    void log(String line, boolean detailOnly) {
        if (EventQueue.isDispatchThread()) {
            if (! detailOnly) {
                logBuffer.appendLine(line);
            }
            detailedLogBuffer.appendLine(line);
        }
        else {
            EventQueue.invokeLater(new LogMessageTask(this, line, detailOnly));
        }
    }

    /**
     * Unlike log, errors always go to both buffers; off the event thread the call is reposted, so
     * buffer writes stay on that thread.
     */
    void logError(String line) {
        if (EventQueue.isDispatchThread()) {
            logBuffer.appendError(line);
            detailedLogBuffer.appendError(line);
        }
        else {
            EventQueue.invokeLater(new LogTask(this, line));
        }
    }

    /**
     * Sets the bar's painted string, directly on the event thread or through a posted StatusTask
     * otherwise.
     */
    void setProgressText(String text) {
        if (EventQueue.isDispatchThread()) {
            progressBar.setString(text);
        }
        else {
            EventQueue.invokeLater(new StatusTask(this, text));
        }
    }

    /**
     * Always posted, even from the event thread, so the update runs after events already queued.
     */
    void setProgress(double progress) {
        EventQueue.invokeLater(new ProgressUpdateTask(this, progress));
    }

    void onDone() {
        EventQueue.invokeLater(new HideProgressTask(this));
    }

    /**
     * @param newerInDs sync pairs whose target file is newer than the source file
     */
    void reportNewerInDestination(List newerInDs) {
        // Pausing first makes workers block at their next copyFile before the prompt appears;
        // exactly one file gets the singular message.
        setPaused(true);

        if (newerInDs.size() == 1) {
            logError("1 file is newer in the destination:");
        }
        else {
            logError("" + newerInDs.size() + " files are newer in the destination:");
        }

        // The prompt is posted rather than run here, so this returns without waiting for the
        // user's choice.
        EventQueue.invokeLater(new NewerInDestPrompt(this, newerInDs));
    }

    /**
     * Seven columns, of which only column 0 ("copy") is editable. The seven values given to
     * setColumnWidths pair with the seven names in order.
     */
    private ListTableModel2 buildNewerSourceTable(List newerInSrcFiles) {
        // One FileRow2 per pair, in input order; the same builder also serves the
        // newer-in-destination dialog.
        List rows = new ArrayList();

        for (Iterator itSyncPair = newerInSrcFiles.iterator(); itSyncPair.hasNext();) {
            SyncPair syncPair = (SyncPair) itSyncPair.next();
            FileRow2 row2 = new FileRow2(syncPair);
            rows.add(row2);
        }

        // Sorting is left to FileSortModel, unlike the destination-only table.
        ListTableModel2 fl = new FileSortModel(this, 7);
        fl.addRows(rows);
        fl.setEditableColumns(new int[] { 0 });

        fl.setColumnNames(new String[] { "copy", "diff", "rel path", "src last-mod", "src size", "dest last-mod",
                "dest size" });
        fl.setColumnWidths(4, 18, 22, 16, 8, 16, 8);
        return fl;
    }

    /**
     * Same rows and columns as buildNewerSourceTable, but DateSizeSortTable sorts columns 3 and 5
     * by stored timestamps.
     */
    private ListTableModel2 buildDestOnlyTable(List destOnlyFiles2) {
        List rows = new ArrayList();

        for (Iterator itSyncPair = destOnlyFiles2.iterator(); itSyncPair.hasNext();) {
            SyncPair syncPair = (SyncPair) itSyncPair.next();
            FileRow2 row2 = new FileRow2(syncPair);
            rows.add(row2);
        }

        ListTableModel2 fl = new DateSizeSortTable(this, 7);
        fl.addRows(rows);
        fl.setEditableColumns(new int[] { 0 });
        fl.setColumnNames(new String[] { "copy", "diff", "rel path", "src last-mod", "src size", "dest last-mod",
                "dest size" });

        fl.setColumnWidths(4, 18, 22, 16, 8, 16, 8);

        return fl;
    }

    /**
     * Installed with setComponentPopupMenu, so Swing opens it on the platform's popup gesture;
     * masterDialog becomes the parent of any details window opened from it.
     */
    void attachPopupMenu(TablePanel tablePanel, JDialog masterDialog) {
        JPopupMenu rowMenu = new RowPopupMenu2(this, tablePanel, masterDialog);
        tablePanel.getTable().setComponentPopupMenu(rowMenu);
    }

    /**
     * Modal: setVisible(true) blocks the caller until one of the three buttons hides the dialog.
     * Copy submits a source-to-destination task for the marked rows, the continue button only
     * hides the dialog, and the stop button sets cancelled first.
     */
    final void showNewerInSourceDialog(List newerInSrcFiles) {
        ListTableModel2 fl = buildNewerSourceTable(newerInSrcFiles);

        TablePanel tablePanel = fl.createTablePanel();

        JDialog newDialog = new JDialog(this, newerInSrcFiles.size() + " files newer in source", true);
        newDialog.add(tablePanel.getComponent(), BorderLayout.CENTER);

        attachPopupMenu(tablePanel, newDialog);

        JButton okButton = new JButton("copy marked files", Icons.smallCircleIcon);
        okButton.setBackground(Color.orange);
        JButton cancelButton = new JButton("cancel but continue sync");
        cancelButton.addActionListener(new ContinueNewerSourceListener(this, newDialog));
        JButton stopButton = new JButton("cancel whole sync operation", Icons.clipIcon);
        stopButton.addActionListener(new CancelNewerSourceListener(this, newDialog));

        // The full list is passed along so the task can log how many of the offered files were
        // chosen.
        okButton.addActionListener(new CopyNewerSourceListener(this, fl, okButton, newerInSrcFiles, newDialog));
        newDialog.add(SwingUtils.createSpacedRow(4, okButton, cancelButton, stopButton), BorderLayout.SOUTH);
        newDialog.setSize(850, 600);
        newDialog.setLocationRelativeTo(this);
        newDialog.setVisible(true);
    }

    /**
     * Same modal layout as showNewerInSourceDialog, but its copy button copies the marked
     * destination-only files back to the source.
     */
    final void showDestOnlyDialog(List destOnlyFiles2) {
        ListTableModel2 fl = buildDestOnlyTable(destOnlyFiles2);

        TablePanel tablePanel = fl.createTablePanel();

        JDialog newDialog = new JDialog(this, destOnlyFiles2.size() + " files only in DESTINATION", true);
        newDialog.add(tablePanel.getComponent(), BorderLayout.CENTER);

        attachPopupMenu(tablePanel, newDialog);

        JButton okButton = new JButton("copy marked files to source", Icons.smallCircleIcon);
        okButton.setBackground(Color.magenta);
        JButton cancelButton = new JButton("cancel but continue sync");
        cancelButton.addActionListener(new ContinueDestOnlyListener(this, newDialog));

        JButton stopButton = new JButton("cancel whole sync operation", Icons.clipIcon);
        stopButton.addActionListener(new CancelDestOnlyListener(this, newDialog));

        okButton.addActionListener(new CopyDestOnlyListener(this, fl, okButton, destOnlyFiles2, newDialog));
        newDialog.add(SwingUtils.createSpacedRow(4, okButton, cancelButton, stopButton), BorderLayout.SOUTH);
        newDialog.setSize(850, 600);
        newDialog.setLocationRelativeTo(this);
        newDialog.setVisible(true);
    }

    /**
     * Reuses buildNewerSourceTable for its rows; the copy button is handled by
     * ConfirmCopyListener, while continue and stop work as in the other two dialogs.
     */
    final void showNewerInDestinationDialog(List newerFilesInDest) {
        ListTableModel2 fl = buildNewerSourceTable(newerFilesInDest);

        TablePanel tablePanel = fl.createTablePanel();

        JDialog newDialog = new JDialog(this, newerFilesInDest.size() + " files newer in DESTINATION", true);
        newDialog.add(tablePanel.getComponent(), BorderLayout.CENTER);

        attachPopupMenu(tablePanel, newDialog);

        JButton copyButton = new JButton("copy marked files (REPLACE source)", Icons.smallCircleIcon);
        copyButton.setBackground(Color.magenta);
        JButton continueButton = new JButton("cancel but continue sync");
        continueButton.addActionListener(new ContinueNewerDestListener(this, newDialog));

        JButton cancelButton = new JButton("cancel whole sync operation", Icons.clipIcon);
        cancelButton.addActionListener(new CancelNewerDestListener(this, newDialog));

        copyButton.addActionListener(new ConfirmCopyListener(this, fl, copyButton, newerFilesInDest, newDialog));
        newDialog.add(SwingUtils.createSpacedRow(4, copyButton, continueButton, cancelButton), BorderLayout.SOUTH);
        newDialog.setSize(850, 600);
        newDialog.setLocationRelativeTo(this);
        newDialog.setVisible(true);
    }

    /**
     * Builds a three-column form comparing the pair's two files by path, last-mod and size, read
     * fresh from disk, and shows it as a dialog under syncDialog. compareContent forces the SHA-1
     * section even when the sizes differ.
     */
    void showDetails(SyncPair pair, JDialog syncDialog, boolean compareContent) {
        FormPanel p = new FormPanel(3);
        p.startRow();
        p.addLabel("Details for " + pair.label);

        p.addLabel("Source");
        p.addLabel("" + pair.sourceFile);

        JButton openSourceButton = new JButton("open folder...", Icons.bevelDotOn);
        p.addComponent(openSourceButton, false);
        openSourceButton.addActionListener(new OpenSourceFolderListener(this, pair));

        // Only the source is checked for existence; for a missing destination, File.lastModified
        // and length return 0, so its row shows zero values.
        if (pair.sourceFile.exists()) {
            p.addLabel("");
            p.addLabel("last-mod: " + TimeUtils.formatRelativeDateWeekday(pair.sourceFile.lastModified()));
            p.addLabel("");
            p.addLabel("");
            p.addLabel("size: " + FileUtils.formatSize(pair.sourceFile.length()));
            p.addLabel("");
        }
        else {
            p.addLabel("");
            JLabel missingLabel = new JLabel("source doesn't exist");
            missingLabel.setForeground(Palette.error);
            p.getFormLayout().addComponent(missingLabel);
        }
        p.getFormLayout().endRow();

        //
        // DEST
        //
        p.addLabel("Destination");
        p.addLabel("" + pair.targetFile);
        JButton openTargetButton = new JButton("open folder...", Icons.bevelDotOn);
        p.addComponent(openTargetButton, false);
        openTargetButton.addActionListener(new OpenDestFolderListener(this, pair));

        p.addLabel("");
        p.addLabel("last-mod: " + TimeUtils.formatRelativeDateWeekday(pair.targetFile.lastModified()));
        p.addLabel("");
        p.addLabel("");
        p.addLabel("size: " + FileUtils.formatSize(pair.targetFile.length()));
        p.addLabel("");

        p.getFormLayout().addTitledSection("Differences");

        // Positive means the source is newer: a source at 10,000 ms and a destination at 4,000 ms
        // give 6000, shown as a duration and then raw as 6000 [ms].
        long modDiff = pair.sourceFile.lastModified() - pair.targetFile.lastModified();
        p.addLabel("last-mod");
        if (modDiff == 0) {
            p.addLabel("same dates");
        }
        else if (modDiff > 0) {
            p.addLabel("source is newer, diff: " + TimeUtils.formatDuration(modDiff));
        }
        else {
            p.addLabel("destination is newer, diff: " + TimeUtils.formatDuration(-modDiff));
        }
        p.addLabel("");
        // The raw millisecond line is added only when the dates differ.
        if (modDiff != 0) {
            p.addLabel("diff: ");
            p.addLabel("" + modDiff);
            p.addLabel("[ms]");
        }

        // Sizes follow the same sign rule: 1,200 source bytes against 1,000 give 200, reported as
        // source is greater.
        long sizeDiff = pair.sourceFile.length() - pair.targetFile.length();
        p.addLabel("size");
        if (sizeDiff == 0) {
            p.addLabel("same sizes");
        }
        else if (sizeDiff > 0) {
            p.addLabel("source is greater, diff: " + FileUtils.formatSize(sizeDiff));
        }
        else {
            p.addLabel("destination is greater, diff: " + FileUtils.formatSize(-sizeDiff));
        }

        p.addLabel("");
        // if same sizes, offer byte comparison
        if ((sizeDiff == 0) || compareContent) {
            // Reached for equal sizes or when the caller forces it; DetailsMenuListener passes the
            // Shift state as compareContent.
            p.getFormLayout().addTitledSection("byte content comparison");

            // Both files are hashed in full on the calling thread before the dialog opens.
            String sha1 = sha1Of(pair.sourceFile);
            p.addLabel("source");
            p.addLabel("sha-1: " + sha1);

            String sha1Dest = sha1Of(pair.targetFile);
            p.addLabel("dest");
            p.addLabel("sha-1: " + sha1Dest);
        }

        p.getFormLayout().endRow();
        SwingUtils.createDialog(syncDialog, "Details for " + pair.label, p);
    }

    /**
     * Returns the Base64 form of the SHA-1 digest; any failure is logged and gives null, which the
     * details form then shows as sha-1: null.
     */
    String sha1Of(File file) {
        try {
            byte[] digest = ArchiveCrypto.sha1Digest(file);
            return Base64Codec.encode(digest);
        }
        catch (Exception e) {
            logError("Can't sha1 " + file + ": " + e.getMessage());
            return null;
        }

    }

    /**
     * Same pattern as reportNewerInDestination: pause the workers, log the count, then post
     * NewerFilesDialog to the event thread.
     */
    void reportPresentBothNewer(List newerPresentBoth) {
        setPaused(true);
        logError("" + newerPresentBoth.size() + " files are present both destination and are newer in src");

        EventQueue.invokeLater(new NewerFilesDialog(this, newerPresentBoth));
    }

    /**
     * The field is set before posting so pool threads see the pause at once; the posted
     * SelectFirstBoxTask runs later on the event thread.
     */
    void setPaused(boolean paused) {
        this.paused = paused;
        EventQueue.invokeLater(new SelectFirstBoxTask(this, paused));
    }

    /**
     * Same order as setPaused; a true value makes the next waitWhilePaused throw even while the
     * workers are paused.
     */
    void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        EventQueue.invokeLater(new SelectSecondBoxTask(this, cancelled));
    }

    /**
     * Writes one line per pair, classified by the last-mod difference and, for equal dates, by the
     * size difference. The limit check follows the increment, so 12 pairs with limit 10 give ten
     * lines plus "... 2 more files ...", and a limit of 0 or less still prints the first pair.
     */
    static String describeNewerFiles(List newerPresentBoth, int limit) {
        StringBuilder result = new StringBuilder();

        int count = 0;
        for (Iterator itSyncPair = newerPresentBoth.iterator(); itSyncPair.hasNext();) {
            SyncPair syncPair = (SyncPair) itSyncPair.next();
            String detail = "";
            long dateDiff = syncPair.sourceFile.lastModified() - syncPair.targetFile.lastModified();
            if (dateDiff > 0) {
                detail = "newer in source (diff: " + TimeUtils.formatDuration(dateDiff) + ", last-mod: "
                        + TimeUtils.formatRelativeDateWeekday(syncPair.sourceFile.lastModified()) + ")";
            }
            else if (dateDiff < 0) {
                detail = "newer in destination (diff: " + TimeUtils.formatDuration(-dateDiff) + ", last-mod: "
                        + TimeUtils.formatRelativeDateWeekday(syncPair.targetFile.lastModified()) + ")";
            }
            else {
                long sizeDiff = syncPair.sourceFile.length() - syncPair.targetFile.length();
                if (sizeDiff > 0) {
                    detail = "greater in source (diff: " + FileUtils.formatSize(sizeDiff) + ", size:"
                            + FileUtils.formatSize(syncPair.sourceFile.length()) + ")";
                }
                else if (sizeDiff < 0) {
                    detail = "greater in destination (diff: " + FileUtils.formatSize(-sizeDiff) + ", size:"
                            + FileUtils.formatSize(syncPair.targetFile.length()) + ")";
                }
                else {
                    // consider same
                    detail = "same dates same sizes, assumung equal content (todo)";
                }

            }

            result.append("\n  " + syncPair.label + "\t" + detail);
            count++;

            if (count >= limit) {
                break;
            }
        }

        // True only when entries were cut off; otherwise count equals the size.
        if (newerPresentBoth.size() > count) {
            int diff = newerPresentBoth.size() - count;
            result.append("\n... " + diff + " more files ...");
        }

        return result.toString();
    }

    /**
     * Sorts the relative paths, resolves each against baseDir, and lists folders with their
     * last-mod and files with last-mod and size, read from disk at call time. The limit works as
     * in describeNewerFiles.
     */
    static String describeDestOnlyFiles(Set present, File baseDir, int limit) {
        StringBuilder result = new StringBuilder();

        // sort them
        List sorted = new ArrayList(present);
        // Natural String order; the set must hold Strings, as the cast below also requires.
        Collections.sort(sorted);

        int count = 0;
        for (Iterator itString = sorted.iterator(); itString.hasNext();) {
            String relativePath = (String) itString.next();
            File missingFile = new File(baseDir, relativePath);
            String detail = "";
            if (missingFile.isDirectory()) {
                detail = "  (directory) ";
                result.append("\n  " + missingFile + "\t"
                        + TimeUtils.formatRelativeDateWeekday(missingFile.lastModified()) + detail);
            }
            else {
                result.append("\n  " + missingFile + "\tlast-mod: "
                        + TimeUtils.formatRelativeDateWeekday(missingFile.lastModified()) + "\t"
                        + FileUtils.formatSize(missingFile.length()));
            }
            count++;

            if (count >= limit) {
                break;
            }
        }

        if (present.size() > count) {
            int diff = present.size() - count;
            result.append("\n  ... " + diff + " more files ...");
        }

        return result.toString();
    }

    /**
     * Pauses the workers, logs the count and posts OnlyInDestPrompt; any exception from posting is
     * rethrown unchecked.
     */
    void reportDestOnly(Set present) {
        setPaused(true);
        logError("\n" + present.size() + " files are present only in the destination");

        try {
            EventQueue.invokeLater(new OnlyInDestPrompt(this, present));
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Copies one file or creates one folder for a worker and returns the bytes FileUtils.copyFile
     * reports, or 0 for folders, file/folder mismatches and failures; the tasks add this into
     * their byte total.
     */
    long copyFile(File sourceFile, File targetFile) {
        // Pause and cancel take effect here, between files: the call blocks while paused and
        // throws a RuntimeException once cancelled.
        waitWhilePaused();

        boolean isDir = sourceFile.isDirectory();
        boolean targetFileExisted = targetFile.exists();

        String logMessage = "";
        if (isDir) {
            logMessage = "Creating folder \t" + targetFile;
        }
        else {
            if (targetFileExisted) {
                // show sizes and times: [(srctime, srcsize)-(desttime)-(destsize)]
                logMessage = "Copy File (replace)\t" + sourceFile + " (" + "(last-mod:"
                        + TimeUtils.formatMonthDateTime(sourceFile.lastModified()) + ", " + "size="
                        + FileUtils.formatSize(sourceFile.length()) + ")" + ")" + " \twith " + targetFile + " ("
                        + "(last-mod:" + TimeUtils.formatMonthDateTime(targetFile.lastModified()) + ", " + "size="
                        + FileUtils.formatSize(targetFile.length()) + ")" + ")";
            }
            else {
                logMessage = "Copy File (create)\t" + sourceFile + "\t" + " (" + "(last-mod:"
                        + TimeUtils.formatMonthDateTime(sourceFile.lastModified()) + ", " + "size="
                        + FileUtils.formatSize(sourceFile.length()) + ")" + ")" + " \tto " + targetFile;

            }
        }

        // Per-file messages go to the detailed log only.
        log(logMessage, true);

        // An existing target of the other kind, file versus folder, is left untouched, logged and
        // counted as an error.
        if (targetFileExisted) {
            if (isDir != targetFile.isDirectory()) {
                logError("ERROR: file/dir mismatch");
                logError("   is " + (isDir ? "directory" : "file") + ": \t" + sourceFile);
                logError("   is " + (targetFile.isDirectory() ? "directory" : "file") + ": \t" + targetFile);
                // no progress update, only error
                errorCount.getAndIncrement();
                return 0;
            }
        }

        long result = 0;
        if (sourceFile.isDirectory()) {
            // mkdirs also creates missing parents; its result is not checked, and an existing
            // folder passes through.
            targetFile.mkdirs();
        }
        else {
            // Parent folders are created first so a file can land in a new subfolder.
            if (! targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }
            File tmpFile = null;
            try {
                // An existing target is renamed aside with a fixed suffix; if the copy throws, the
                // old content stays under that name.
                if (targetFile.exists()) {
                    // keep the old content aside until the copy succeeded
                    tmpFile = new File(targetFile.getAbsolutePath() + ".tsync_to_delete_after_success");
                    targetFile.renameTo(tmpFile);
                }
                result = FileUtils.copyFile(sourceFile, targetFile);

                // only remove on success
                if (tmpFile != null) {
                    if (tmpFile.exists()) {
                        // Runs only after FileUtils.copyFile returned; if the delete fails now,
                        // deleteOnExit asks for it at normal JVM exit.
                        boolean deleted = tmpFile.delete();
                        if (! deleted) {
                            tmpFile.deleteOnExit();
                        }
                    }
                }
            }
            catch (Exception e) {
                // Any copy failure is logged, counted and reported as 0 bytes, so the task's loop
                // goes on with the next pair.
                logError("ERROR: " + e.getMessage());
                e.printStackTrace();
                // no progress update, only error
                errorCount.getAndIncrement();
                return 0;
            }
        }
        return result;
    }

    /**
     * Writes both buffers as UTF-8 into dirFile as log.txt and detailled_log.txt; a failure is
     * only printed, so the caller never sees it.
     */
    void saveLogs(File dirFile) {
        try {
            FileUtils.writeStringToFile(logBuffer.getContentText(), new File(dirFile, "log.txt"), "utf-8");
            FileUtils.writeStringToFile(detailedLogBuffer.getContentText(), new File(dirFile, "detailled_log.txt"), "utf-8");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Polls paused every 100 ms on the calling worker thread. A cancel while paused sets the
     * status text and throws; otherwise the check after the loop catches it.
     */
    void waitWhilePaused() {
        while (paused) {
            if (cancelled) {
                setProgressText("operation cancelled");
                throw new RuntimeException("Operation cancelled");
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException e) {
                // The interrupt flag is restored and the method returns at once, without the final
                // cancelled check.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Reached when not paused: a set cancelled flag throws here without touching the status
        // text.
        if (cancelled) {
            throw new RuntimeException("Operation cancelled");
        }
    }
}
