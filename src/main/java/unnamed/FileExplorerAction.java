/*
 * Lets the user pick a file or folder for the FileExplorerPath setting. The chooser starts at the
 * stored path, or at the user's home directory when nothing is stored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class FileExplorerAction implements ActionListener {
    final ProjectSettings owner;

    FileExplorerAction(ProjectSettings owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        File file = new File(this.owner.getSetting("FileExplorerPath", System.getProperty("user.home")));
        JFileChooser chooser = new JFileChooser(file);
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        chooser.setSelectedFile(file);
        ChooserUtils.configure(chooser);
        // Cancelling leaves the stored path unchanged.
        if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            // Concatenating with an empty string stores the selected file's toString path.
            this.owner.setSetting("FileExplorerPath", "" + chooser.getSelectedFile());
        }

    }
}
