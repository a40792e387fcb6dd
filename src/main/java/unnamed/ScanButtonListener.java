/*
 * Handler for the Scan for new button; it opens the modal search options dialog through
 * showScanDialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScanButtonListener implements ActionListener {
    final JavadocFinderDialog dialog;

    ScanButtonListener(JavadocFinderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.showScanDialog();
    }
}
