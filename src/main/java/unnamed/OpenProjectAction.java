/*
 * Action that opens one fixed project: it sets that project's file as the startup dialog's
 * selection, accepts it and hides the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenProjectAction implements ActionListener {

    final ProjectEntry project;
    final StartupDialog owner;

    OpenProjectAction(StartupDialog owner, ProjectEntry p) {
        this.owner = owner;
        project = p;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.selectedFile = project.file;
        owner.acceptSelection();
        owner.setVisible(false);
    }
}
