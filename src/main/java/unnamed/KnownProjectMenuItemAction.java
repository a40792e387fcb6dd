/*
 * Menu-item action for one known project: it makes that project's file the dialog's selection,
 * accepts it and hides the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KnownProjectMenuItemAction implements ActionListener {

    final KnownProjectsButtonListener parent;
    final ProjectEntry project;

    KnownProjectMenuItemAction(KnownProjectsButtonListener knownProjectsButtonListener, ProjectEntry pe) {
        parent = knownProjectsButtonListener;
        project = pe;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // The file is assigned before acceptSelection runs.
        parent.owner.selectedFile = project.file;
        parent.owner.acceptSelection();
        parent.owner.setVisible(false);
    }
}
