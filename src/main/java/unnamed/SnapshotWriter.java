/*
 * Background thread that runs the FileWatcher analysis with progress, serializes the result and
 * writes it compressed to the target file. It then reports either the analysis text with the
 * storage location or the exception's message.
 */
package unnamed;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

class SnapshotWriter extends Thread {

    final FileWatcher snapshot;
    final ProgressDialog2 progress;
    final File file;
    final CreateSnapshotListener listener;

    SnapshotWriter(CreateSnapshotListener listener, FileWatcher snap, ProgressDialog2 progress, File target) {
        this.listener = listener;
        snapshot = snap;
        this.progress = progress;
        file = target;
    }

    @Override
    public void run() {
        String message = "error";
        try {
            // Analysis, serialization and saving must run in this order, since each step uses the
            // state the previous one built up in the watcher.
            String s1 = snapshot.analyse(progress);
            TypedList vec = snapshot.serialize();
            FileUtils.saveCompressedVector(file, vec);
            message = s1 + "\n\nStored in " + file;
        } catch (Exception ex) {
            // Any failing step replaces the message with the exception's text, and a null message
            // is later shown as null.
            message = ex.getMessage();
        } finally {
            // The progress dialog is closed whether the work succeeded or failed.
            progress.closeAndTerminate();
        }
        // Shown on the EDT once the background work is done.
        final String shown = message;
        SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(null, "" + shown, "Snapshot", JOptionPane.INFORMATION_MESSAGE));
    }
}
