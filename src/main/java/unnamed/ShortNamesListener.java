/*
 * When the short-names box toggles, fires a full data change so that every path cell is read again
 * with the box's new state.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShortNamesListener implements ActionListener {
    final ProjectFilesDialog dialog;

    ShortNamesListener(ProjectFilesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.fileModel.fireTableDataChanged();
    }
}
