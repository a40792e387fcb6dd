/*
 * Extracts a tar archive in the background into a chosen directory, passing along the javacFiles
 * list that done() later reads. When it finishes on the Swing event thread, a worker with an owner
 * panel rescans the extraction directory for installs. Without an owner, it takes the first javac
 * found, adds that JDK's root to the global JDK_paths setting and writes the root into the target
 * field.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

final class JdkDetectWorker extends SwingWorker {

    /**
     * The archive field becomes jdkDir, the extraction-target field jreDir, and the JDK field
     * target.
     */
    JdkDetectWorker(FilePathField jdkArchiveTarFileField, FilePathField detectToDir, List<File> javacFiles, ProgressDialog2 progressPanel, FileFilters installJavaPanel, JComponent parentComponent, FilePathField jdkField) {
        this.jdkDir = jdkArchiveTarFileField;
        this.jreDir = detectToDir;
        this.javacFiles = javacFiles;
        this.progress = progressPanel;
        this.owner = installJavaPanel;
        this.parentComponent = parentComponent;
        this.target = jdkField;
    }

    final FilePathField jdkDir;
    final FilePathField jreDir;
    final List<File> javacFiles;
    final ProgressDialog2 progress;
    final FileFilters owner;
    final JComponent parentComponent;
    final FilePathField target;

    /**
     * Returns a fixed marker string; done() reads only whether get() throws, not the value.
     */
    public String detect() throws IOException {
        TarExtractor.extractTar(jdkDir.getFile(), jreDir.getFile(), javacFiles, progress);
        return "done";
    }

    @Override
    public Object doInBackground() throws IOException {
        return detect();
    }

    @Override
    protected void done() {
        // The progress dialog is closed before get(), so it also closes when extraction failed.
        progress.closeAndTerminate();
        try {
            get();
            if (owner != null) {
                ProgressDialog2 progressPanel1 = ProgressDialog2.create("Detect");
                // The rescan starts from the extraction directory with a fresh progress dialog.
                owner.searchDirs(Arrays.asList(jreDir.getFile()), 2, progressPanel1);
            } else {
                if (javacFiles.isEmpty()) {
                    JOptionPane.showMessageDialog(parentComponent, "No javac found", "Warning", JOptionPane.WARNING_MESSAGE);
                } else {
                    File javacFile = javacFiles.get(0);
                    // The JDK root is two levels above javac, e.g. /opt/jdk/bin/javac gives
                    // /opt/jdk.
                    File jdkRoot = javacFile.getParentFile().getParentFile();
                    // The root is appended to the stored list, which is written back as one joined
                    // path string.
                    List<File> dirs = Settings.getGlobalProperties().getFileList("JDK_paths", "", true);
                    dirs.add(jdkRoot);
                    Settings.getGlobalProperties().setProperty("JDK_paths", FileUtils.joinPaths(dirs));
                    target.setFileText(jdkRoot);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parentComponent, "Error: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

}
