/*
 * Makes every column visible again in the row mapper, undoing the coverage-only set chosen by the
 * compact-view button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowAllColumnsListener implements ActionListener {
    final ProjectFilesDialog dialog;

    ShowAllColumnsListener(ProjectFilesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.fileModel.showAllColumns();
    }
}
