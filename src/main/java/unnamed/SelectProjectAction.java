/*
 * Action that picks a project from the search popup. It stores the project's file, detaches the
 * popup's key listener, clears the dismissed flag and fades out the startup dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectProjectAction implements ActionListener {

    final ProjectEntry project;
    final StartupDialog owner;

    SelectProjectAction(StartupDialog owner, ProjectEntry p) {
        this.owner = owner;
        project = p;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.selectedFile = project.file;
        // The key listener is removed before the dialog is closed.
        owner.searchPopup.removeMenuKeyListener(owner.menuKeyListener);
        owner.dismissed = false;
        // The dialog fades out and is then disposed.
        SwingUtils.fadeOutAndDispose(owner);
    }
}
