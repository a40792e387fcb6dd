/*
 * Lets the user pick a root folder in a directory chooser and passes it to the startup dialog's
 * project scan. The chooser remembers its folder under a preference key.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class BrowseProjectFolderAction implements ActionListener {

    final StartupDialog owner;

    BrowseProjectFolderAction(StartupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        File searchRootFolder = new FileChooser(owner).setDirectoryMode()
                .setTitle("Select a folder in which project(s) are")
                .setPreferenceKey("tide_proj_root", (File) null).chooseFile();
        // A null result means the chooser was cancelled, and no scan runs.
        if (searchRootFolder != null) {
            owner.scanForProjects(searchRootFolder);
        }
    }
}
