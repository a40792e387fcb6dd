/*
 * Asks the user, in a modal option dialog, how to handle source files that are newer than their
 * destination copies. It logs the choice and resumes the owner. Copying is handed to the owner as
 * a CopyReportTask, choosing each opens the per-file dialog, and cancel also marks the owner as
 * cancelled.
 */
package unnamed;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

class NewerFilesDialog implements Runnable {
    final List newerFiles;
    final SyncDialog owner;
    NewerFilesDialog(SyncDialog f, List list) {
        owner = f;
        newerFiles = list;
    }

    @Override
    public void run() {
        String cpy = "Copy to destination (replace)";
        // Closing the window returns JOptionPane.CLOSED_OPTION (-1), which is handled as cancel.
        int res = JOptionPane.showOptionDialog(owner, SwingUtils.createMessageText(""+ newerFiles.size() + " files are newer in source:\n" + SyncDialog.describeNewerFiles(newerFiles, 20) +
                        "\n\nWhat do you want to do ?", new JComponent[0]),
                "Files newer in source", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                new String[]{cpy, "Do nothing", "Choose each", "Cancel"}, cpy);
        // res is the index of the chosen entry in the options array
        if (res == 3 || res == JOptionPane.CLOSED_OPTION) {
            owner.logError("  choosed action:  cancel");
            // Every branch clears the pause; cancel sets the cancelled flag first.
            owner.setCancelled(true);
            owner.setPaused(false);
        } else if (res == 1) {
            owner.logError("  choosed action:  do nothing");
            owner.setPaused(false);
        } else if (res == 2) {
            owner.logError("  choosed action:  select action for each");
            // The per-file dialog is opened before the pause is cleared.
            owner.showNewerInSourceDialog(newerFiles);
            owner.setPaused(false);
        } else if (res == 0) {
            owner.logError("  choosed action:  copy to dest");
            owner.submitTask(new CopyReportTask(this));
            owner.setPaused(false);
        }
    }
}
