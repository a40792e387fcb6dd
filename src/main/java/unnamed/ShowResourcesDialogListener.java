/*
 * Opens a ResourcesDialog over the jar creation dialog, passing the project's source directory as
 * both its second and third arguments and null as the last.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowResourcesDialogListener implements ActionListener {
    final ProjectSettings settings;
    final JarCreationDialog owner;

    ShowResourcesDialogListener(JarCreationDialog dialog, ProjectSettings projectSettings) {
        this.owner = dialog;
        this.settings = projectSettings;
    }

    public void actionPerformed(ActionEvent event) {
        new ResourcesDialog(this.owner, this.settings.getSourceDir(), this.settings.getSourceDir(), null);
    }
}
