package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the arguments editor; the edited text is stored in these settings directly on Ok.
 */
class ShowArgumentsListener implements ActionListener {
    final ProjectSettings projectSettings;
    final ProguardDialog dialog;

    ShowArgumentsListener(ProguardDialog dialog, ProjectSettings projectSettings) {
        this.dialog = dialog;
        this.projectSettings = projectSettings;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.showArgumentsDialog(projectSettings);
    }
}
