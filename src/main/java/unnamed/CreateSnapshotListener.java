/*
 * Asks for a recursion depth in a modal dialog and picks where to store a .jsnap file named after
 * the target. It then configures a FileWatcher for the target and hands it to a SnapshotWriter
 * thread. That thread analyses the target, stores the result and reports it while a progress
 * dialog is shown, so the event thread is not held during the work.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

/** Creates a snapshoot of the actual time stamp in the form of a .jsnap file. */
class CreateSnapshotListener implements ActionListener {

    final File file;
    final ChooserUtils browser;

    CreateSnapshotListener(ChooserUtils browser, File file) {
        this.browser = browser;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The chooser is cancelled before the modal dialog opens.
        browser.chooser.cancelSelection();
        JComboBox comboRecursion = new JComboBox(FileWatcher.RECURSION_LABELS);
        // The modal dialog is owned by a new frame, which is disposed once the dialog returns.
        JDialog d = new JDialog(new JFrame("Snap"), "Snapshoot of " + file, true);

        // Default target: the file's name plus .jsnap, next to it. For example, a file named data
        // becomes data.jsnap in the same folder.
        File fileNameProposal = new File(file.getParentFile(), file.getName() + ".jsnap");

        // create GUI
        d.add(SwingUtils.createMessageText("Create a snapshot of the actual state of\n\n   "
                + file + "\n\n(Using file dates and lengths, no hashcode).", new JComponent[0]),
                BorderLayout.NORTH);

        FormLayout form = new FormLayout(2);
        d.add(form.getPanel(), BorderLayout.CENTER);

        form.addLabel("depth");
        form.addComponent(comboRecursion);
        comboRecursion.setMaximumRowCount(20);

        DialogButtonPanel dbp = new DialogButtonPanel(d, true, true, "Ok");
        d.add(dbp, BorderLayout.SOUTH);

        d.pack();
        d.setLocationRelativeTo(null);
        d.setLocation(d.getX(), d.getY() - 200);
        // Execution blocks here until the modal dialog is closed.
        d.setVisible(true);
        d.getOwner().dispose();

        // The method stops unless the button panel reports a confirmation and no cancel.
        if (dbp.isCancelled()) {
            return;
        }
        if (!dbp.isConfirmed()) {
            return;
        }

        File parent;
        // If the default location can't be written or created, the user picks a folder and the
        // same file name is used there.
        if (FileUtils.canWriteOrCreate(fileNameProposal)) {
            parent = fileNameProposal;
        } else {
            JFileChooser chooser = new JFileChooser(file.getParentFile());
            chooser.setDialogTitle("Choose the folder where to store the snapshot");
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            int ok = (chooser.showOpenDialog(null));
            if (ok != JFileChooser.APPROVE_OPTION) {
                return; // cancelled
            }
            parent = new File(chooser.getSelectedFile(), fileNameProposal.getName());
        }

        if (parent == null) {
            return;
        }

        final FileWatcher fw = new FileWatcher();
        fw.label = file.getName();
        fw.watchType = 0;
        fw.setTarget(file + "");
        // The depth is the combo's selected index, so the order of FileWatcher.RECURSION_LABELS
        // fixes which depth each label means.
        fw.recursionDepth = comboRecursion.getSelectedIndex();

        final ProgressDialog2 progress2 = ProgressDialog2.create("Snapshot creation");

        final SnapshotWriter writer = new SnapshotWriter(this, fw, progress2, parent);
        // The writer runs on its own thread, so this method returns at once. SnapshotWriter shows
        // the outcome later in a message dialog.
        writer.start();
    }
}
