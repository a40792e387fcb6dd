/*
 * On a button press, limits the row mapper's visible columns to the dialog's coverage column
 * indices: status, path, #using and the three coverage columns.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompactViewListener implements ActionListener {
    final ProjectFilesDialog dialog;

    CompactViewListener(ProjectFilesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.fileModel.setVisibleColumns(dialog.coverageColumns);
    }
}
