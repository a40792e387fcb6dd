/*
 * Refreshes a preview label with the project folder that the dialog's current path would produce.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JLabel;

class PathPreviewListener implements ActionListener {

    final JLabel previewLabel;
    final String projectName;
    final HomeFolderDialog dialog;

    PathPreviewListener(HomeFolderDialog owner, JLabel pathPrev, String projectName) {
        this.dialog = owner;
        this.previewLabel = pathPrev;
        this.projectName = projectName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Reads the dialog's package-private folderField when the event fires, so the preview
        // follows the field's latest value.
        File folder = dialog.folderField.getFile();
        if (folder != null) {
            // For example, folder /work and project Demo give /work/Demo. When that path exists,
            // the first setText is overwritten by the same text with "  (ALREADY EXISTS)"
            // appended.
            File projectHome = new File(folder, projectName);
            this.previewLabel.setText(projectHome + "");
            if (projectHome.exists()) {
                this.previewLabel.setText(projectHome + "  (ALREADY EXISTS)");
            }
        } else {
            this.previewLabel.setText("<empty>");
        }
    }
}
