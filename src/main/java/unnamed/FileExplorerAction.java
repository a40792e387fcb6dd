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
        // Starts at the stored path, or at the user home when none is stored.
        File file = new File(this.owner.getSetting("FileExplorerPath", System.getProperty("user.home")));
        JFileChooser chooser = new JFileChooser(file);
        // Mode 2 lets both files and directories be chosen.
        chooser.setFileSelectionMode(2);
        chooser.setSelectedFile(file);
        ChooserUtils.configure(chooser);
        // 0 is the approve option; cancelling leaves the stored path unchanged.
        if (chooser.showOpenDialog(null) == 0) {
            this.owner.setSetting("FileExplorerPath", "" + chooser.getSelectedFile());
        }

    }
}
