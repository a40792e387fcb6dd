package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the retrace dialog of the owning ProguardDialog.
 */
class ShowRetraceListener implements ActionListener {
    final ProguardDialog dialog;

    ShowRetraceListener(ProguardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.showRetraceDialog();
    }
}
